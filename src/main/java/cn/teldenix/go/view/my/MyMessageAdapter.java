/*
 * Binds a list of MyMessage objects to rows of recyclerview_item_my_message, each row holding a
 * title, a time and the content. The adapter works on the list it was given, not on a copy, so
 * clear and addAll change the caller's list too. Each of them ends with a full
 * notifyDataSetChanged.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.MyMessage;
import cn.teldenix.go.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages, one row each: title, push time and content.
 */
public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {

    private List<MyMessage> messageList;

    public MyMessageAdapter(List<MyMessage> messageList) {
        // Null becomes an empty list, so getItemCount and clear never see null. A list passed in
        // must be mutable, because clear and addAll change it in place.
        this.messageList = messageList == null ? new ArrayList<MyMessage>() : messageList;
    }

    public void clear() {
        messageList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<MyMessage> list) {
        // New messages go after the current rows; call clear first to replace them.
        messageList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_my_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyMessage message = messageList.get(position);
        holder.titleTextView.setText(message.getTitle());
        holder.contentTextView.setText(message.getContent());
        // A push time of zero or less leaves the time blank; otherwise the pattern shows the date
        // to the minute.
        holder.timeTextView.setText(message.getPushtime() > 0 ? Util.formatDate(message.getPushtime(), "yyyy-MM-dd HH:mm") : "");
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Holds the three text views of a row, so binding does not search the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView timeTextView;
        TextView contentTextView;

        ViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.textview_message_title);
            timeTextView = (TextView) view.findViewById(R.id.textview_message_time);
            contentTextView = (TextView) view.findViewById(R.id.textview_message_content);
        }
    }
}
