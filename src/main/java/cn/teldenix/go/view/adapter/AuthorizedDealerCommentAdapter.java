/*
 * Renders dealer reviews with avatar, nickname, star rating, text, date and up to three photo
 * thumbnails, and lets a tapped thumbnail expand into a shared full-screen PhotoView over a fading
 * background. The adapter mutates the list it was given through addComment, clear and
 * refreshWithNewData, and each of these redraws every row. Each bind first resets the thumbnail
 * slots, then fills and arms only the slots that have a photo. A tap records the thumbnail's
 * on-screen geometry in photoViewInfo, which getPhotoViewInfo exposes.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.AuthorizedDealerComment;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.utils.Util;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AuthorizedDealerCommentAdapter extends RecyclerView.Adapter<AuthorizedDealerCommentAdapter.ViewHolder> {

    /**
     * clear, addComment and refreshWithNewData change this list in place, so it must be modifiable
     * and non-null for them; getItemCount and getLastCommentId also accept null.
     */
    private List<AuthorizedDealerComment.CommentItem> commentList;

    /**
     * Both views belong to the host screen and are shared by every row; this adapter only shows
     * them and never hides them.
     */
    private ImageView backgroundImageView;
    private PhotoView fullScreenPhotoView;
    /**
     * Geometry of the last tapped thumbnail, captured before the zoom starts; null until a
     * thumbnail is tapped.
     */
    private Info photoViewInfo;

    /**
     * One fade-in instance is reused for every tap; the constructor sets its duration to 300 ms.
     */
    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);

    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Violation violation);
    }

    public Info getPhotoViewInfo() {
        return photoViewInfo;
    }

    public AuthorizedDealerCommentAdapter(List<AuthorizedDealerComment.CommentItem> commentList, ImageView backgroundImageView,
                                          PhotoView fullScreenPhotoView) {
        this.commentList = commentList;
        this.backgroundImageView = backgroundImageView;
        this.fullScreenPhotoView = fullScreenPhotoView;
        in.setDuration(300);
    }

    public void addComment(List<AuthorizedDealerComment.CommentItem> commentToAdd) {
        commentList.addAll(commentToAdd);
        notifyDataSetChanged();
    }

    /**
     * Returns the id of the last loaded comment as text, so a last comment with id 42 gives "42";
     * a null or empty list gives null.
     */
    public String getLastCommentId() {
        if (commentList != null && commentList.size() > 0) {
            int lastIndex = commentList.size() - 1;
            int lastCommentId = commentList.get(lastIndex).getFsComment().getId();
            return String.valueOf(lastCommentId);
        } else {
            return null;
        }
    }

    public void clear() {
        commentList.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument must not be the adapter's own list, because clearing first would empty it
     * before addAll copies from it.
     */
    public void refreshWithNewData(List<AuthorizedDealerComment.CommentItem> commentList) {
        this.commentList.clear();
        this.commentList.addAll(commentList);
        notifyDataSetChanged();
    }

    @Override
    public AuthorizedDealerCommentAdapter.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_authorized_dealer_comment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Clears pictures and tap handlers left by a previous comment, so a recycled row never shows
     * or opens another comment's photo when the new comment has fewer photos.
     */
    private void resetImage(ViewHolder holder) {
        if (holder != null) {
            holder.firstCommentImage.setImageResource(android.R.color.transparent);
            holder.secondCommentImage.setImageResource(android.R.color.transparent);
            holder.thirdCommentImage.setImageResource(android.R.color.transparent);
            holder.firstCommentImage.setOnClickListener(null);
            holder.secondCommentImage.setOnClickListener(null);
            holder.thirdCommentImage.setOnClickListener(null);
        }
    }
    @Override
    public void onBindViewHolder(AuthorizedDealerCommentAdapter.ViewHolder holder, int position) {
        // Must run before the photo branches below, which only touch the slots that have a photo.
        resetImage(holder);
        AuthorizedDealerComment.CommentItem commentItem = commentList.get(position);
        final AuthorizedDealerComment.Comment comment = commentItem.getFsComment();
        User commentUser = commentItem.getUser();
        Util.setAvatar(holder.avatarImageView.getContext(), commentUser.getAvatar(), holder.avatarImageView);
        holder.nickNameTextView.setText(commentUser.getNickname());
        holder.commentTextView.setText(comment.getText());
        holder.commentDateTextView.setText(Util.formatDate(comment.getCommentTime(), "MM月dd日"));
        // Only 1 to 5 pick a star image. Any other value shows no stars, as the layout does.
        switch (comment.getStar()) {
            case 1:
                holder.scoreImageView.setImageResource(R.drawable.icon_1star);
                break;
            case 2:
                holder.scoreImageView.setImageResource(R.drawable.icon_2star);
                break;
            case 3:
                holder.scoreImageView.setImageResource(R.drawable.icon_3star);
                break;
            case 4:
                holder.scoreImageView.setImageResource(R.drawable.icon_4star);
                break;
            case 5:
                holder.scoreImageView.setImageResource(R.drawable.icon_5star);
                break;
            default:
                holder.scoreImageView.setImageResource(R.drawable.icon_0star);
                break;
        }
        // Hides the thumbnail strip only when all three photo fields are null or empty, and each
        // branch below makes it visible. So every bind sets the strip one way or the other, and a
        // recycled row keeps no stale visibility.
        if (comment.getImg1() == null || "".equals(comment.getImg1())) {
            if (comment.getImg2() == null || "".equals(comment.getImg2())) {
                if (comment.getImg3() == null || "".equals(comment.getImg3())) {
                    holder.imageListLinearLayout.setVisibility(View.GONE);
                }
            }
        }

        if (comment.getImg1() != null && !"".equals(comment.getImg1())) {
            // Photo fields hold numeric file ids that Util.getFileUrl turns into a URL; a
            // non-numeric value makes Long.parseLong throw a NumberFormatException during binding.
            Picasso.with(holder.firstCommentImage.getContext()).load(Util.getFileUrl(Long.parseLong(comment.getImg1())))
                    .placeholder(R.drawable.icon_placeholder).into(holder.firstCommentImage);
            holder.imageListLinearLayout.setVisibility(View.VISIBLE);
            holder.firstCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures where the thumbnail sits on screen before the overlay appears, so
                    // animaFrom can start the full-screen photo from that spot.
                    Info info = PhotoView.getImageViewInfo((ImageView) v);
                    photoViewInfo = info;
                    // The background fades in over 300 ms while the full-size image loads into the
                    // shared PhotoView.
                    backgroundImageView.startAnimation(in);
                    backgroundImageView.setVisibility(View.VISIBLE);
                    fullScreenPhotoView.setVisibility(View.VISIBLE);
                    // The full-size picture loads without a placeholder, unlike the thumbnail.
                    Picasso.with(fullScreenPhotoView.getContext()).load(Util.getFileUrl(Long.parseLong(comment.getImg1()))).into(fullScreenPhotoView);
                    fullScreenPhotoView.animaFrom(info);
                }
            });
        }

        // The slots are handled independently, so a comment with only a second photo fills and
        // arms just the middle thumbnail.
        if (comment.getImg2() != null && !"".equals(comment.getImg2())) {
            Picasso.with(holder.secondCommentImage.getContext()).load(Util.getFileUrl(Long.parseLong(comment.getImg2()))).placeholder(R.drawable.icon_placeholder)
                    .into(holder.secondCommentImage);
            holder.imageListLinearLayout.setVisibility(View.VISIBLE);
            holder.secondCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Info info = PhotoView.getImageViewInfo((ImageView) v);
                    photoViewInfo = info;
                    backgroundImageView.startAnimation(in);
                    backgroundImageView.setVisibility(View.VISIBLE);
                    fullScreenPhotoView.setVisibility(View.VISIBLE);
                    Picasso.with(fullScreenPhotoView.getContext()).load(Util.getFileUrl(Long.parseLong(comment.getImg2()))).into(fullScreenPhotoView);
                    fullScreenPhotoView.animaFrom(info);
                }
            });
        }

        // After this last slot, the strip is visible if and only if at least one of the three
        // photos was present.
        if (comment.getImg3() != null && !"".equals(comment.getImg3())) {
            Picasso.with(holder.thirdCommentImage.getContext()).load(Util.getFileUrl(Long.parseLong(comment.getImg3()))).placeholder(R.drawable.icon_placeholder)
                    .into(holder.thirdCommentImage);
            holder.imageListLinearLayout.setVisibility(View.VISIBLE);
            holder.thirdCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Info info = PhotoView.getImageViewInfo((ImageView) v);
                    photoViewInfo = info;
                    backgroundImageView.startAnimation(in);
                    backgroundImageView.setVisibility(View.VISIBLE);
                    fullScreenPhotoView.setVisibility(View.VISIBLE);
                    Picasso.with(fullScreenPhotoView.getContext()).load(Util.getFileUrl(Long.parseLong(comment.getImg3()))).into(fullScreenPhotoView);
                    fullScreenPhotoView.animaFrom(info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return commentList == null ? 0 : commentList.size();
    }


    /**
     * ButterKnife fills these fields when the holder is constructed, and the adapter reads and
     * rewires them directly on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_avatar)
        ImageView avatarImageView;
        @BindView(R.id.textview_nick_name)
        TextView nickNameTextView;
        @BindView(R.id.imageview_score)
        ImageView scoreImageView;
        @BindView(R.id.textview_comment)
        TextView commentTextView;
        @BindView(R.id.textview_comment_date)
        TextView commentDateTextView;
        @BindView(R.id.imageview_first_comment_image)
        ImageView firstCommentImage;
        @BindView(R.id.imageview_second_comment_image)
        ImageView secondCommentImage;
        @BindView(R.id.imageview_third_comment_image)
        ImageView thirdCommentImage;
        @BindView(R.id.linearlayout_image_list)
        LinearLayout imageListLinearLayout;

        public ViewHolder(View view) {
            super(view);
            // Binding happens once per holder, and the views it finds are reused for every comment
            // the row shows later.
            ButterKnife.bind(this, view);
        }
    }
}
