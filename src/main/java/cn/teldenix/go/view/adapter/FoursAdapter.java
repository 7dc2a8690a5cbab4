/*
 * Lists places as rows showing a photo, name, star rating, address, phone, distance from a given
 * location and an optional promotion line. Items arrive in batches through addAdpter, which
 * appends them and refreshes the whole list. onBindViewHolder fills the row and stores its DTO as
 * the item view's tag. The adapter itself is the click listener of every row view; onClick reads
 * that tag back and reports the item to the OnItemClickListener.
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

import cn.teldenix.go.R;
import cn.teldenix.go.model.dto.ActivityAndFoutsDTO;
import cn.teldenix.go.model.entitiy.FsActivity;
import cn.teldenix.go.utils.Util;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FoursAdapter extends RecyclerView.Adapter<FoursAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Starts empty and only grows, because addAdpter appends without removing earlier entries.
     */
    private List<ActivityAndFoutsDTO> dtoList = new ArrayList<>();
    /**
     * Fixed at construction and read on every bind as the point each row's distance is measured
     * to.
     */
    private AMapLocation location;
    private Context context;

    private OnItemClickListener listener;

    public FoursAdapter(AMapLocation location, OnItemClickListener listener) {
        this.location = location;
        this.listener = listener;
    }

    public void addAdpter(List<ActivityAndFoutsDTO> list) {
        this.dtoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_ssss_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Every row view shares this adapter as its click listener, so the tapped item is found
        // from the view's tag, not from the holder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Maps a rating string to a star drawable by exact text match. For example, "3.5" selects the
     * three-and-a-half star icon. "0.0", "0.5", "1.0" and any unmatched text, such as "3", fall
     * back to the one-star icon.
     */
    private void setStar(String s, ImageView imageView) {
        switch (s) {
            case "0.0":
                imageView.setImageResource(R.drawable.icon_1star);
                break;
            case "0.5":
                imageView.setImageResource(R.drawable.icon_1star);
                break;
            case "1.0":
                imageView.setImageResource(R.drawable.icon_1star);
                break;
            case "1.5":
                imageView.setImageResource(R.drawable.icon_1_5star);
                break;
            case "2.0":
                imageView.setImageResource(R.drawable.icon_2star);
                break;
            case "2.5":
                imageView.setImageResource(R.drawable.icon_2_5star);
                break;
            case "3.0":
                imageView.setImageResource(R.drawable.icon_3star);
                break;
            case "3.5":
                imageView.setImageResource(R.drawable.icon_3_5star);
                break;
            case "4.0":
                imageView.setImageResource(R.drawable.icon_4star);
                break;
            case "4.5":
                imageView.setImageResource(R.drawable.icon_4_5star);
                break;
            case "5.0":
                imageView.setImageResource(R.drawable.icon_5star);
                break;
            default:
                imageView.setImageResource(R.drawable.icon_1star);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivityAndFoutsDTO dto = dtoList.get(position);
        // The stored location is split on a comma with longitude first. For example, "116.4,39.9"
        // gives latitude 39.9 and longitude 116.4, hence index 1 is read before index 0.
        String[] ss = dto.getFsInfo().getLocation().split(",");
        LatLng startPoint = new LatLng(Double.parseDouble(ss[1]), Double.parseDouble(ss[0]));
        LatLng endPoint = new LatLng(location.getLatitude(), location.getLongitude());
        // Only the first activity entry is shown. With none, both the text and its icon are
        // hidden, so a recycled row does not keep an earlier item's promotion.
        if (dto.getActivity() != null && dto.getActivity().size() > 0) {
            holder.ssssActivity.setText(dto.getActivity().get(0).getActivityText());
            holder.ssssActivity.setVisibility(View.VISIBLE);
            holder.ssssActivityImage.setVisibility(View.VISIBLE);
        } else {
            holder.ssssActivity.setVisibility(View.GONE);
            holder.ssssActivityImage.setVisibility(View.GONE);
        }
        setStar(dto.getFsInfo().getStar(), holder.ssssStar);
        holder.ssssAddress.setText(dto.getFsInfo().getAddress());
        // The distance is recomputed on every bind and written into the DTO before it is
        // displayed. The DTO handed to the listener therefore carries it too.
        dto.setDistance(Util.calculateDistance(startPoint, endPoint));
        holder.ssssDistance.setText(dto.getDistance());
        holder.ssssName.setText(dto.getFsInfo().getName());
        holder.ssssPhonenumber.setText("电话：" + dto.getFsInfo().getTel());
        Picasso.with(holder.ssssImage.getContext())
                .load(Util.getFileUrl(dto.getFsInfo().getPhotoId()))
                .placeholder(R.drawable.icon_authorized_dealer_placeholder).into(holder.ssssImage);
        // Rebinding a recycled view replaces the tag, so onClick receives the item currently
        // shown.
        holder.itemView.setTag(dto);
    }

    @Override
    public int getItemCount() {
        return (dtoList != null) ? dtoList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the DTO set during onBindViewHolder. When no listener was given, the click is
        // dropped.
        final ActivityAndFoutsDTO dto = (ActivityAndFoutsDTO) v.getTag();

        if (listener != null) {
            listener.onItemClicked(dto);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(ActivityAndFoutsDTO item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ssss_image)
        ImageView ssssImage;
        @BindView(R.id.ssss_name_text)
        TextView ssssName;
        @BindView(R.id.ssss_distance_text)
        TextView ssssDistance;
        @BindView(R.id.ssss_star_image)
        ImageView ssssStar;
        @BindView(R.id.ssss_address_text)
        TextView ssssAddress;
        @BindView(R.id.ssss_phonenumber_text)
        TextView ssssPhonenumber;
        @BindView(R.id.ssss_activity_text)
        TextView ssssActivity;
        @BindView(R.id.ssss_activity_image)
        ImageView ssssActivityImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
