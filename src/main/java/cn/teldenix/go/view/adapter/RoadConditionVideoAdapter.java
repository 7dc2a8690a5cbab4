/*
 * Lists road condition videos as rows showing a title and a cover image loaded by Picasso; tapping
 * the cover opens the video's play address in CommonWebViewActivity. onBindViewHolder passes each
 * RoadConditionVideo to its holder. The holder keeps it so the @OnClick handler knows which video
 * to open. The constructor's context is used both for image loading and for starting the activity.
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
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.RoadConditionVideo;

import com.squareup.picasso.Picasso;

import java.util.List;

import refactor.common.webview.CommonWebViewActivity;

public class RoadConditionVideoAdapter extends RecyclerView.Adapter<RoadConditionVideoAdapter.RoadConditionViewHolder> {

    private List<RoadConditionVideo> videoInfoList;
    private Context context;

    public RoadConditionVideoAdapter(Context context, List<RoadConditionVideo> videoInfoList) {
        this.videoInfoList = videoInfoList;
        this.context = context;
    }

    @Override
    public RoadConditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_road_condition_video,parent,false);
        RoadConditionViewHolder viewHolder = new RoadConditionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RoadConditionViewHolder holder, int position) {
        RoadConditionVideo videoInfo = videoInfoList.get(position);
        holder.bindViewHolder(videoInfo);
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list given to the constructor must not be null.
        return videoInfoList.size();
    }


    /**
     * Inner class so the holder can use the adapter's context.
     */
    public class RoadConditionViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imageview_road_condition_video)
        ImageView roadConditionVideoImageView;

        @BindView(R.id.textview_video_title)
        TextView videoTitleTextView;

        /**
         * Replaced on every bind; onVideoClicked reads it to open the right video.
         */
        private RoadConditionVideo videoInfo;

        public RoadConditionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewHolder(RoadConditionVideo videoInfo){
            this.videoInfo = videoInfo;
            videoTitleTextView.setText(videoInfo.getTitle());
            // The placeholder shows until the cover arrives; Picasso cancels an earlier request
            // into the same ImageView when the holder is reused.
            Picasso.with(context).load(videoInfo.getVideoCoverUrl())
                    .placeholder(R.drawable.icon_placeholder).into(roadConditionVideoImageView);
        }

        @OnClick(R.id.imageview_road_condition_video)
        public void onVideoClicked(){
            // The page address is a fixed base with the video's playUrl appended; an empty string
            // is passed as the first argument.
            Intent intent = CommonWebViewActivity.createIntent(context, "", "https://api.roadinfo.example/go_web/" + videoInfo.getPlayUrl());
            context.startActivity(intent);
        }

    }


}
