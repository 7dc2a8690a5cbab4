/*
 * Adapter for store rows inflated from activity_ssss_item, whose holders get their seven views
 * through ButterKnife. The row count comes from storeInfoList, with a null list treated as empty.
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
import cn.teldenix.go.model.entitiy.StoreInfo;

import java.util.List;

public class StoreInfoAdapter extends RecyclerView.Adapter<StoreInfoAdapter.ViewHolder> {

    private List<StoreInfo> storeInfoList;

    @Override
    public StoreInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_ssss_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StoreInfoAdapter.ViewHolder holder, int position) {
        StoreInfo info = storeInfoList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return storeInfoList == null ? 0 : storeInfoList.size();
    }

    /**
     * A static nested class, so the holder cannot reach adapter state; its views come only from
     * ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ssss_image)
        ImageView ssssImageView;

        @BindView(R.id.ssss_name_text)
        TextView ssssNameTextView;

        @BindView(R.id.ssss_distance_text)
        TextView distanceTextView;

        @BindView(R.id.ssss_star_image)
        ImageView starImageView;

        @BindView(R.id.ssss_address_text)
        TextView addressTextView;

        @BindView(R.id.ssss_phonenumber_text)
        TextView phonenumberTextView;

        @BindView(R.id.ssss_activity_text)
        TextView activityTextView;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
