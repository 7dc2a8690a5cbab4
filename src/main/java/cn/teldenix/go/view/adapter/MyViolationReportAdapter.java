/*
 * Lists the user's violation reports in a RecyclerView, one inflated row per holder. Each row
 * shows a cover image, a video or photo flag, the description, the view count, and optional status
 * and prize icons. Tapping a row opens ViolationReportDetailActivity for that report.
 * addViolationReport appends a batch into the shared list and refreshes every row.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.violationReport.ViolationReportDetailActivity;

import java.util.List;

import refactor.thirdpart.image.ImageLoadHelper;

public class MyViolationReportAdapter extends RecyclerView.Adapter<MyViolationReportAdapter.ViolationReportViewHolder> {

    /**
     * Held by reference, so appends also change the list the caller passed in.
     */
    private List<ViolationReport> violationReportList;

    /**
     * Passed to the image loader and used to start the detail screen.
     */
    private Context context;

    public MyViolationReportAdapter(Context context, List<ViolationReport> violationReportList) {
        this.violationReportList = violationReportList;
        this.context = context;
    }

    public void addViolationReport(List<ViolationReport> violationReportList) {
        this.violationReportList.addAll(violationReportList);
        this.notifyDataSetChanged();
    }

    @Override
    public ViolationReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_my_violation_report, parent, false);
        ViolationReportViewHolder holder = new ViolationReportViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViolationReportViewHolder holder, int position) {
        ViolationReport violationReport = violationReportList.get(position);
        holder.bindViewHolder(violationReport);
    }

    @Override
    public int getItemCount() {
        return violationReportList.size();
    }

    public class ViolationReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imageview_violation_report)
        ImageView violationReportImageView;

        @BindView(R.id.textview_violation_comment)
        TextView violationCommentTextView;

        @BindView(R.id.textview_view_count)
        TextView viewCountTextView;

        @BindView(R.id.imageview_violation_report_status)
        ImageView violationReportStatusImageView;

        @BindView(R.id.imageview_prize)
        ImageView prizeImageView;

        @BindView(R.id.img_flag)
        ImageView imgFlag;

        private ViolationReport violationReport;

        public ViolationReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder listens for clicks on the whole row once, at creation; onClick uses
            // whichever report was bound most recently.
            itemView.setOnClickListener(this);
        }

        public void bindViewHolder(ViolationReport violationReport) {
            this.violationReport = violationReport;

            // Resetting to the placeholder first matters for recycled rows: when the cover or img1
            // is null, no load runs and the placeholder stays.
            violationReportImageView.setImageResource(R.drawable.img_load_baoguang_list);
            // Video entries take their picture from the video cover; all others use the first
            // image. The flag icon follows the same split.
            if (violationReport.isVideo()){
                imgFlag.setImageResource(R.drawable.icon_video);
                if(violationReport.getVideoCover()!=null) {
                    ImageLoadHelper.getImageLoader().loadImage(context, violationReportImageView, Util.getFileUrl(violationReport.getVideoCover()),
                            R.drawable.img_load_baoguang_list, R.drawable.img_load_baoguang_list);
                }
            }else {
                imgFlag.setImageResource(R.drawable.icon_img);
                if(violationReport.getImg1()!=null) {
                    ImageLoadHelper.getImageLoader().loadImage(context, violationReportImageView, Util.getFileUrl(violationReport.getImg1()),
                            R.drawable.img_load_baoguang_list, R.drawable.img_load_baoguang_list);
                }
            }

            violationCommentTextView.setText(violationReport.getXqms());
            viewCountTextView.setText(String.valueOf(violationReport.getYdsl()));
            // Status and prize icons apply only when isViolationReport is true; otherwise both are
            // cleared to transparent, so a recycled row shows none.
            if (violationReport.isViolationReport()) {
                //0审核中，1通过，2不通过，3虚假注册
                if ("0".equals(violationReport.getZt())) {
                    violationReportStatusImageView.setImageResource(R.drawable.icon_violation_report_status_in_progress);
                } else if ("1".equals(violationReport.getZt())) {
                    violationReportStatusImageView.setImageResource(R.drawable.icon_violation_report_status_passed);
                } else if ("2".equals(violationReport.getZt())) {
                    violationReportStatusImageView.setImageResource(R.drawable.icon_violation_report_status_failed);
                } else if ("3".equals(violationReport.getZt())) {
                    violationReportStatusImageView.setImageResource(R.drawable.icon_violation_report_status_fake);
                } else {
                    // Any other code falls here, including null, since "0".equals(null) and the
                    // other constant-first comparisons are simply false.
                    violationReportStatusImageView.setImageResource(android.R.color.transparent);
                }

                //1、2 显示奖励图标
                if ("1".equals(violationReport.getZjzt()) || "2".equals(violationReport.getZjzt())) {
                    prizeImageView.setImageResource(R.drawable.icon_jiang);
                } else {
                    // Any prize code other than "1" or "2", including null, clears the icon.
                    prizeImageView.setImageResource(android.R.color.transparent);
                }
            } else {
                violationReportStatusImageView.setImageResource(android.R.color.transparent);
                prizeImageView.setImageResource(android.R.color.transparent);
            }
        }

        @Override
        public void onClick(View v) {
            // The intent is built from the report this holder last bound.
            Intent intent = ViolationReportDetailActivity.newIntent(context, violationReport);
            context.startActivity(intent);
        }
    }
}
