/*
 * Lists ViolationAddressComment rows, each with avatar, nick, comment text and date, inflated with
 * the Context passed in. addToFirst puts a new comment at the top and addComments appends a batch
 * at the end, both notifying the view; getView reads through getItem, so one list backs all of
 * them.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.ViolationAddressComment;
import cn.teldenix.go.utils.Util;

import java.util.List;

public class ViolationAddressCommentAdapter extends BaseAdapter {

    private Context context;
    private List<ViolationAddressComment> commentList;

    public ViolationAddressCommentAdapter(Context context, List<ViolationAddressComment> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    /**
     * Index 0 is the top row, so the comment just added shows first while older ones shift down by
     * one.
     */
    public void addToFirst(ViolationAddressComment comment) {
        commentList.add(0, comment);
        notifyDataSetChanged();
    }

    public void addComments(List<ViolationAddressComment> list) {
        commentList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    /**
     * Clears the list and calls notifyDataSetChanged so the view reflects the empty list.
     */
    public void clear() {
        commentList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViolationAddressComment getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each field below is set on every call, including an empty date
        // text.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_violation_address_comment_item, parent, false);
        }
        ImageView avatarImageView = (ImageView) convertView.findViewById(R.id.imageview_avatar);
        TextView nickNameTextView = (TextView) convertView.findViewById(R.id.tv_nick_name);
        TextView commentTextView = (TextView) convertView.findViewById(R.id.tv_comment);
        TextView dateTextView = (TextView) convertView.findViewById(R.id.textview_comment_date);

        ViolationAddressComment item = getItem(position);
        // Util.setAvatar is called in both branches; without an avatar it receives null.
        if (item.getAvatar() != null) {
            Util.setAvatar(context, item.getAvatar(), avatarImageView);
        } else {
            Util.setAvatar(context, null, avatarImageView);
        }
        nickNameTextView.setText(item.getNick());
        commentTextView.setText(item.getComment());
        // publishDate is a string of epoch milliseconds; null or empty gives blank text without
        // parsing, while other non-numeric text throws NumberFormatException.
        if (item.getPublishDate() != null && !"".equals(item.getPublishDate())) {
            dateTextView.setText(Util.formatDate(Long.parseLong(item.getPublishDate()), "yyyy年MM月dd日"));
        } else {
            dateTextView.setText("");
        }
        return convertView;
    }
}
