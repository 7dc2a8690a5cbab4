/*
 * Lists services as icon-and-name tiles, with a badge for new or under-maintenance services, and
 * passes taps on a tile to an OnAppItemClicked listener. ButterKnife binds each holder's views
 * when the holder is constructed. onBindViewHolder hands the GoService to bindViewHolder, which
 * also keeps it so the click handler reports the service the tile currently shows. The holder is
 * an inner, non-static class because it uses the adapter's context and listener.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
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
import cn.teldenix.go.model.entitiy.GoService;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AppApplicationAdapter extends RecyclerView.Adapter<AppApplicationAdapter.ViolationReportViewHolder> {

    private List<GoService> serviceList;
    /**
     * Picasso uses this context for every tile.
     */
    private Context context;
    private OnAppItemClicked listener;

    public interface OnAppItemClicked {
        void onAppItemClicked(GoService service);
    }

    public AppApplicationAdapter(Context context, List<GoService> violationReportList, OnAppItemClicked listener) {
        this.serviceList = violationReportList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, then redraws the whole list; the list given to the constructor
     * must be non-null and modifiable for addAll to work.
     */
    public void addViolationReport(List<GoService> violationReportList) {
        serviceList.addAll(violationReportList);
        notifyDataSetChanged();
    }

    @Override
    public ViolationReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_app, parent, false);
        ViolationReportViewHolder viewHolder = new ViolationReportViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViolationReportViewHolder holder, int position) {
        GoService service = serviceList.get(position);
        holder.bindViewHolder(service);
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return serviceList == null ? 0 : serviceList.size();
    }

    public class ViolationReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_icon)
        ImageView iconImageView;
        @BindView(R.id.textview_violation_comment)
        TextView violationCommentTextView;
        @BindView(R.id.imageview_new_functionality)
        ImageView newFunctionalityImageView;
        private GoService service;

        public ViolationReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewHolder(GoService service) {
            this.service = service;
            violationCommentTextView.setText(service.getName());

            // The placeholder applies only while a remote icon loads; the all-services tile uses a
            // bundled drawable instead.
            if(!service.isAllService()) {
                Picasso.with(context).load(service.getIcon()).placeholder(R.drawable.icon_not_login).into(iconImageView);
            } else {
                Picasso.with(context).load(R.drawable.icon_all).into(iconImageView);
            }

            // Both branches set the visibility, so a recycled holder never keeps the badge of the
            // previous service.
            if("1".equals(service.getIsNew())) {
                newFunctionalityImageView.setBackgroundResource(R.drawable.icon_new_functionality);
                newFunctionalityImageView.setVisibility(View.VISIBLE);
            } else {
                newFunctionalityImageView.setVisibility(View.GONE);
            }

            // Checked after the new flag, so maintenance wins. With isNew "1" and status "2" the
            // badge shows the maintenance icon, and with isNew "0" and status "2" the badge is
            // made visible again with that icon.
            if("2".equals(service.getStatus())) {
                newFunctionalityImageView.setBackgroundResource(R.drawable.icon_in_maintenance);
                newFunctionalityImageView.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.relativelayout_container)
        public void onAppClicked() {
            // With no listener, taps do nothing.
            if(listener != null) {
                listener.onAppItemClicked(this.service);
            }
        }
    }
}
