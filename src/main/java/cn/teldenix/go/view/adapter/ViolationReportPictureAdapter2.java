/*
 * Shows local media files, given as path strings, and lets the user open or delete each one.
 * onBindViewHolder loads the file into the row's image with Picasso, shows or hides a start icon
 * by srcType and a delete button by sourceType, and stores the position in the holder. Deleting
 * removes the file from disk and from the list, then reports the new count to the OnImageChanged
 * listener. A tap on the picture reports the row position instead.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import refactor.common.utils.FileUtils;

public class ViolationReportPictureAdapter2 extends RecyclerView.Adapter<ViolationReportPictureAdapter2.ViewHolder> {

    /**
     * sourceType 2 hides the delete button and srcType 1 hides the start icon; srcType 2 also
     * makes a delete remove the whole srcDir folder instead of a single file.
     */
    private int sourceType, srcType;
    private OnImageChanged listener;
    private ArrayList<String> fileList;
    private String srcDir;

    public ViolationReportPictureAdapter2(int sourceType, int srcType, ArrayList<String> fileList, String srcDir, OnImageChanged listener) {
        this.listener = listener;
        this.fileList = fileList;
        this.sourceType = sourceType;
        this.srcType = srcType;
        this.srcDir = srcDir;
    }


    /**
     * Callbacks for the adapter's owner: the position of a tapped picture, and the file count
     * after a delete.
     */
    public interface OnImageChanged {
        void onImageClicked(int position);

        void onImageCountChange(int count);
    }

    /**
     * Returns the live list rather than a copy, so the caller and the adapter see the same
     * entries.
     */
    public ArrayList<String> getFileList() {
        return fileList;
    }

    /**
     * srcType is read at bind time for the icon and at click time for deletion, so a change shows
     * on the next bind or click.
     */
    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setSrcDir(String path) {
        srcDir = path;
    }

    public void clear() {
        fileList.clear();
        notifyDataSetChanged();
    }

    public void addFileList(List<String> list) {
        fileList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_violation_report_image_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Wrapping the path in a File makes Picasso load it from local storage.
        File imageFile = new File(fileList.get(position));

        // Both branches set visibility because a recycled holder keeps the state of its previous
        // row.
        if (1 == srcType) {
            holder.ivStart.setVisibility(View.GONE);
        } else {
            holder.ivStart.setVisibility(View.VISIBLE);
        }
        if (2 == sourceType) {
            holder.deleteImageImageButton.setVisibility(View.GONE);
        } else {
            holder.deleteImageImageButton.setVisibility(View.VISIBLE);
        }

        Picasso.with(holder.commentImage.getContext()).load(imageFile).into(holder.commentImage);

        // Each bind replaces the previous listener; the new one acts on the position captured by
        // this bind.
        holder.deleteImageImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == srcType) {
                    FileUtils.delFolder(srcDir);
                } else {
                    FileUtils.delete(fileList.get(position));
                }
                // remove(int) drops by index: with three paths and position 1, the middle path
                // goes and two remain, and 2 is the count reported.
                fileList.remove(position);
                // A full refresh rebinds every row, so each holder's stored position matches the
                // shortened list.
                notifyDataSetChanged();
                listener.onImageCountChange(fileList.size());
            }
        });
        holder.bindViewHolder(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but clear and addFileList still need a non-null list.
        return fileList == null ? 0 : fileList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imagebutton_comment_image)
        ImageView commentImage;

        @BindView(R.id.imagebutton_delete_image)
        ImageView deleteImageImageButton;

        @BindView(R.id.iv_video_start)
        ImageView ivStart;
        /**
         * Index of the bound row, set by bindViewHolder and sent to the listener when the picture
         * is tapped.
         */
        private int position;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.imagebutton_comment_image)
        public void onItemClicked() {
            // With no listener, the tap is ignored.
            if (listener != null)
                listener.onImageClicked(position);
        }


        public void bindViewHolder(int position) {
            this.position = position;
        }

    }


}
