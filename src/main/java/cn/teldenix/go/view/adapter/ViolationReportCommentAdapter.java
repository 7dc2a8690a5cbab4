/*
 * Shows violation-report comments in a RecyclerView, each row giving the author's nickname and
 * avatar, a formatted comment time and the comment text. The adapter keeps the list it was given,
 * and addViolationReportComment appends to that same list. onCreateViewHolder inflates a row, and
 * ButterKnife fills the holder's view fields. onBindViewHolder then takes the comment at the row's
 * position and hands it to the holder's bindViewHolder, which writes it into those views.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.model.dto.ViolationReportCommentDTO;
import cn.teldenix.go.utils.Util;

import java.util.List;

public class ViolationReportCommentAdapter extends RecyclerView.Adapter<ViolationReportCommentAdapter.ViolationReportCommentViewHolder> {

    /**
     * The caller's list is kept as is, not copied, so it must be non-null and modifiable for
     * appends to work.
     */
    private List<ViolationReportCommentDTO.CommentAndUser> commentList;

    public ViolationReportCommentAdapter(List<ViolationReportCommentDTO.CommentAndUser> commentList) {
        this.commentList = commentList;
    }

    /**
     * Appends the new comments after the existing ones and redraws every row rather than only the
     * inserted range.
     */
    public void addViolationReportComment(List<ViolationReportCommentDTO.CommentAndUser> commentList) {
        this.commentList.addAll(commentList);
        notifyDataSetChanged();
    }

    @Override
    public ViolationReportCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_violation_report_comment_item, parent, false);
        ViolationReportCommentViewHolder viewHolder = new ViolationReportCommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViolationReportCommentViewHolder holder, int position) {
        ViolationReportCommentDTO.CommentAndUser commentAndUser = commentList.get(position);
        holder.bindViewHolder(commentAndUser);

    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public class ViolationReportCommentViewHolder extends RecyclerView.ViewHolder {

        private ViolationReportCommentDTO.CommentAndUser commentAndUser;

        @BindView(R.id.tv_nick_name)
        TextView nickNameTextView;
        @BindView(R.id.textview_comment_date)
        TextView commentDateTextView;
        @BindView(R.id.tv_comment)
        TextView commentTextview;
        @BindView(R.id.imageview_avatar)
        ImageView avatarImageView;


        public ViolationReportCommentViewHolder(View itemView) {
            super(itemView);
            // Must run before bindViewHolder, since it fills the four view fields that
            // bindViewHolder writes to.
            ButterKnife.bind(this, itemView);
        }

        /**
         * getUser and getReportComment are dereferenced directly, so a null from either throws
         * NullPointerException.
         */
        public void bindViewHolder(ViolationReportCommentDTO.CommentAndUser commentAndUser) {
            this.commentAndUser = commentAndUser;
            nickNameTextView.setText(commentAndUser.getUser().getNickname());
            // With no comment time, the date view is cleared, so a recycled holder does not keep
            // the date of its last row. A time that is not a decimal long makes parseLong throw
            // NumberFormatException.
            if (commentAndUser.getReportComment().getCommentTime() != null)
                commentDateTextView.setText(Util.formatDate(Long.parseLong(commentAndUser.getReportComment().getCommentTime()), "yyyy-MM-dd  HH:mm"));
            else
                commentDateTextView.setText("");
            // Text and avatar are set on every bind, so a recycled holder shows only the current
            // row's data.
            commentTextview.setText(commentAndUser.getReportComment().getText());
            // The avatar value and the image view's own context are passed to Util.setAvatar,
            // which fills avatarImageView.
            Util.setAvatar(avatarImageView.getContext(), commentAndUser.getUser().getAvatar(), avatarImageView);
        }
    }
}
