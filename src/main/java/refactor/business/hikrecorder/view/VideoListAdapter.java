/*
 * Shows a RecyclerView of recorder video entries from the shared videoDataList, bound row by row
 * through VideoListViewHolder. One isSelectStatus flag switches every row. In select mode, rows
 * show download and selection state and taps toggle isSelect; otherwise taps open
 * HikPlayerActivity. Row URLs come from Utils.getUrl with the directory and file name, and
 * thumbnails swap the extension to .thm.
 */
package refactor.business.hikrecorder.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;

import java.util.List;

import refactor.business.hikrecorder.Utils;
import refactor.business.hikrecorder.activity.HikPlayerActivity;
import refactor.business.hikrecorder.model.bean.HikVideoListInfo;
import refactor.common.utils.AppLog;
import refactor.common.utils.ToastUtils;
import refactor.thirdpart.image.ImageLoadHelper;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {
    /**
     * Held by reference, not copied, so addViolationReport and selection toggles change the
     * caller's list too.
     */
    private List<HikVideoListInfo> videoDataList;
    private Context context;
    /**
     * Directory given as nodeName; each row's URL is Utils.getUrl of this and the entry's
     * fileName.
     */
    private String mDirectoryPath;
    private boolean isSelectStatus = false;

    public VideoListAdapter(Context context, List<HikVideoListInfo> videoDataList, String nodeName) {
        this.videoDataList = videoDataList;
        this.context = context;
        this.mDirectoryPath = nodeName;
    }

    public boolean isSelectStatus() {
        return isSelectStatus;
    }

    public void setSelectStatus(boolean isSelectStatus) {
        this.isSelectStatus = isSelectStatus;
        // Every row's label and flag depend on the mode, so all rows are redrawn.
        VideoListAdapter.this.notifyDataSetChanged();
    }

    public void addViolationReport(List<HikVideoListInfo> list) {
        videoDataList.addAll(list);
        VideoListAdapter.this.notifyDataSetChanged();
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hik_video_list, parent, false);
        VideoListViewHolder viewHolder = new VideoListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder holder, int position) {
        HikVideoListInfo hikVideoUrl = videoDataList.get(position);
        holder.bindViewHolder(hikVideoUrl);

    }

    @Override
    public int getItemCount() {
        return videoDataList.size();
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_hik_report)
        ImageView hikReportImageView;
        @BindView(R.id.tv_hik_comment)
        TextView hikCommentTextView;
        @BindView(R.id.tv_hik_download)
        TextView hikDownLoadTextView;
        @BindView(R.id.iv_flag)
        ImageView imgFlag;
        private HikVideoListInfo hikVideoUrl;

        public VideoListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindViewHolder(HikVideoListInfo hikVideoUrl) {
            this.hikVideoUrl = hikVideoUrl;
            // The thumbnail URL is the file URL with its extension swapped by mp3ToThm; the same
            // drawable serves as both placeholder and error image.
            ImageLoadHelper.getImageLoader().loadImage(context, hikReportImageView, mp3ToThm(Utils.getUrl(mDirectoryPath, hikVideoUrl.fileName)), R.drawable.img_load_baoguang_list, R.drawable.img_load_baoguang_list);
            // For fileName a_b_c_d this shows "b c"; names that don't split into exactly four
            // parts show a single space.
            hikCommentTextView.setText(getDateByUrl(hikVideoUrl.fileName, 1) + " " + getDateByUrl(hikVideoUrl.fileName, 2));
            // The download label and selection flag appear only in select mode; outside it both
            // are reset, because recycled rows may still show them.
            if (isSelectStatus) {
                if (hikVideoUrl.isDownload) {
                    hikDownLoadTextView.setText("已下载");
                } else {
                    hikDownLoadTextView.setText("");
                }
                if (hikVideoUrl.isSelect) {
                    imgFlag.setVisibility(View.VISIBLE);
                } else {
                    imgFlag.setVisibility(View.GONE);
                }
            } else {
                hikDownLoadTextView.setText("");
                imgFlag.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (isSelectStatus) {
                // Downloaded entries cannot be selected; the toggle then redraws the whole list so
                // the flag follows isSelect.
                if (!hikVideoUrl.isDownload) {
                    hikVideoUrl.isSelect = !hikVideoUrl.isSelect;
                    VideoListAdapter.this.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(context, "跳转播放：fileName=" + hikVideoUrl.fileName);
                String mp3Url = Utils.getUrl(mDirectoryPath, hikVideoUrl.fileName);
                String thmUrl = mp3ToThm(mp3Url);
                // The player gets the row's displayed date text along with the file URL and its
                // .thm thumbnail URL.
                context.startActivity(HikPlayerActivity.createIntent(context, "report", hikCommentTextView.getText().toString(), mp3Url, thmUrl));
            }

        }
    }

    /**
     * Cuts the string at its last dot and appends .thm, so x/clip.mp3 becomes x/clip.thm; null
     * gives an empty string. The result is also logged.
     */
    private String mp3ToThm(String mp3) {
        String temp = "";
        if (mp3 != null) {
            int index = mp3.lastIndexOf(".");
            AppLog.e("thm=" + mp3.subSequence(0, index) + ".thm");
            temp = mp3.subSequence(0, index) + ".thm";
        }
        return temp;
    }

    /**
     * Splits on underscores and returns the part at position only when there are exactly four
     * parts; otherwise, and for null, it returns an empty string.
     */
    private String getDateByUrl(String url, int position) {
        if (url != null) {
            String[] strs = url.split("_");
            if (strs.length == 4) {
                return strs[position];
            }
        }
        return "";
    }
}
