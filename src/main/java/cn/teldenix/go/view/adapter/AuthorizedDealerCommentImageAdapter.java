/*
 * Keeps the picked picture files in its own list, shows each one through Picasso with a delete
 * button, and calls OnImageChanged with the new size after each add and each delete. Callers read
 * the current files through getFileList. Because the list belongs to the adapter, adding to it
 * outside addImage skips both the redraw and the count report.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teldenix.go.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a comment or a feedback, each with a delete button. Every add or delete
 * reports the new count, so the screen can hide its add button at the limit.
 */
public class AuthorizedDealerCommentImageAdapter extends RecyclerView.Adapter<AuthorizedDealerCommentImageAdapter.ViewHolder> {

    public interface OnImageChanged {
        void onImageCountChange(int imageCount);
    }

    /**
     * Final and created here, so getFileList returns the one list that the rows are drawn from.
     */
    private final List<File> fileList = new ArrayList<File>();
    private final OnImageChanged listener;

    public AuthorizedDealerCommentImageAdapter(OnImageChanged listener) {
        this.listener = listener;
    }

    public List<File> getFileList() {
        return fileList;
    }

    /**
     * The count is reported after the redraw request; e.g. adding a third file calls
     * onImageCountChange(3).
     */
    public void addImage(File file) {
        fileList.add(file);
        notifyDataSetChanged();
        listener.onImageCountChange(fileList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_violation_report_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Picasso.with(holder.imageView.getContext()).load(fileList.get(position)).into(holder.imageView);
        holder.deleteImageView.setVisibility(View.VISIBLE);
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, because earlier
                // deletes shift the later rows. NO_POSITION means the row is already leaving the
                // list, and then nothing is removed.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                fileList.remove(current);
                // A full redraw rather than notifyItemRemoved, so every row is rebound with its
                // new position; with three files, deleting the second leaves two and reports 2.
                notifyDataSetChanged();
                listener.onImageCountChange(fileList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteImageView;

        ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imagebutton_comment_image);
            deleteImageView = (ImageView) view.findViewById(R.id.imagebutton_delete_image);
        }
    }
}
