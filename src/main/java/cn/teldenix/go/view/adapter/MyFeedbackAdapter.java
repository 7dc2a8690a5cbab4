/*
 * Shows the user's submitted feedback entries in a RecyclerView. Each position's Feedback goes to
 * the holder's bindMyFeedback, which fills in the description, date, reply and status, and loads
 * up to three attached images with Picasso. An image id of 0 means that slot is empty. Tapping any
 * image opens ImagePager2Activity with the nonzero image ids, in slot order.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Feedback;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.ImagePager2Activity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackAdapter extends RecyclerView.Adapter<MyFeedbackAdapter.MyFeedbackViewHolder> {

    /**
     * Stored by reference, not copied, so addFeedback appends into the list the caller passed in.
     */
    private List<Feedback> feedbackList;
    /**
     * Used in showBigImage to start the image pager; images themselves load through each view's
     * own context.
     */
    private Context context;

    public MyFeedbackAdapter(Context context, List<Feedback> detailsList) {
        this.feedbackList = detailsList;
        this.context = context;
    }

    @Override
    public MyFeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_my_feedback, parent, false);

        MyFeedbackViewHolder viewHolder = new MyFeedbackViewHolder(view);

        return viewHolder;
    }

    /**
     * Appends a further batch and refreshes every row, not just the new range.
     */
    public void addFeedback(List<Feedback> feedbackList) {
        this.feedbackList.addAll(feedbackList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyFeedbackViewHolder holder, int position) {
        Feedback feedback = feedbackList.get(position);
        holder.bindMyFeedback(feedback);
    }

    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    public class MyFeedbackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_problem_description)
        TextView problemDescriptionTextView;

        @BindView(R.id.textview_answer)
        TextView answerTextView;

        @BindView(R.id.imageview_image1)
        ImageView image1ImageView;

        @BindView(R.id.imageview_image2)
        ImageView image2ImageView;

        @BindView(R.id.imageview_image3)
        ImageView image3ImageView;

        @BindView(R.id.linearlayout_image_list)
        LinearLayout imageListLinearLayout;

        @BindView(R.id.textview_status)
        TextView statusTextView;

        @BindView(R.id.relativelayout_answer)
        RelativeLayout answerRelativeLayout;

        @BindView(R.id.textview_date_time)
        TextView dateTimeTextView;

        /**
         * Remembered from the last bindMyFeedback so a later image tap can collect that entry's
         * image ids.
         */
        private Feedback feedback;

        public MyFeedbackViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields and installs the image click listeners through the
            // ViewBinder for this holder.
            ButterKnife.bind(this, itemView);
        }

        public void bindMyFeedback(Feedback feedback) {
            this.feedback = feedback;
            // Holders are recycled, and a slot whose id is 0 is never loaded, so clearing first
            // stops a previous entry's picture from staying in that slot.
            resetImage();
            // The image strip is hidden only when all three ids are 0; if any one is set, the
            // whole strip shows and empty slots stay blank.
            if (feedback.getImg1() == 0 && feedback.getImg2() == 0 && feedback.getImg3() == 0) {
                imageListLinearLayout.setVisibility(View.GONE);
            } else {
                imageListLinearLayout.setVisibility(View.VISIBLE);

                if (feedback.getImg1() != 0) {
                    // The placeholder shows until Util.getFileUrl's URL for this id has loaded.
                    Picasso.with(image1ImageView.getContext())
                            .load(Util.getFileUrl(feedback.getImg1()))
                            .placeholder(R.drawable.icon_placeholder)
                            .into(image1ImageView);
                }
                if (feedback.getImg2() != 0) {
                    Picasso.with(image2ImageView.getContext())
                            .load(Util.getFileUrl(feedback.getImg2()))
                            .placeholder(R.drawable.icon_placeholder)
                            .into(image2ImageView);
                }
                if (feedback.getImg3() != 0) {
                    Picasso.with(image3ImageView.getContext())
                            .load(Util.getFileUrl(feedback.getImg3()))
                            .placeholder(R.drawable.icon_placeholder)
                            .into(image3ImageView);
                }
            }

            problemDescriptionTextView.setText(feedback.getContent());
            String createTimeStr = feedback.getCreateTime();
            if (!StringUtils.isEmpty(createTimeStr)) {
                // createTime is parsed as a long before formatting, so text that is not a number
                // throws NumberFormatException here.
                dateTimeTextView.setText(Util.formatDate(Long.parseLong(createTimeStr), "yyyy年MM月dd日"));
            }

            // Status 0 hides the reply area and shows the "not replied" label in color2; any other
            // status shows the answer text and the "replied" label in color7.
            if (feedback.getStatus() == 0) {
                answerRelativeLayout.setVisibility(View.GONE);
                answerTextView.setVisibility(View.GONE);
                statusTextView.setTextColor(statusTextView.getContext().getResources().getColor(R.color.color2));
                statusTextView.setText("未回复");
            } else {
                answerRelativeLayout.setVisibility(View.VISIBLE);
                answerTextView.setVisibility(View.VISIBLE);
                answerTextView.setText(feedback.getAnswer());
                statusTextView.setTextColor(statusTextView.getContext().getResources().getColor(R.color.color7));
                statusTextView.setText("已回复");
            }
        }

        private void resetImage() {
            image1ImageView.setImageDrawable(null);
            image2ImageView.setImageDrawable(null);
            image3ImageView.setImageDrawable(null);
        }

        /**
         * Bound to all three image views, and the clicked view is not read, so every tap sends the
         * same list. For example, img1=0, img2=5, img3=9 gives [5, 9].
         */
        @OnClick({R.id.imageview_image1, R.id.imageview_image2, R.id.imageview_image3})
        public void showBigImage(View view) {
            Intent intent = new Intent(context, ImagePager2Activity.class);
            ArrayList<Long> imageIdList = new ArrayList<Long>();
            if (feedback.getImg1() != 0) {
                imageIdList.add(feedback.getImg1());
            }
            if (feedback.getImg2() != 0) {
                imageIdList.add(feedback.getImg2());
            }
            if (feedback.getImg3() != 0) {
                imageIdList.add(feedback.getImg3());
            }

            // The list travels under the key "image" as a Serializable ArrayList of Long.
            intent.putExtra("image", imageIdList);
            context.startActivity(intent);
        }
    }
}
