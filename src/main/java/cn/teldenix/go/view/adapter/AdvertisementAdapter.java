/*
 * Shows a list of advertisement pictures, loading each one from its URL with Picasso, and reports
 * taps to a single listener. The adapter itself is the click listener for every item view.
 * onCreateViewHolder attaches it once, onBindViewHolder stores the bound Advertisement as the
 * view's tag, and onClick reads that tag back, so a recycled view reports the item it currently
 * shows.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Advertisement;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdvertisementAdapter extends RecyclerView.Adapter<AdvertisementAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * May be null, in which case getItemCount reports zero items.
     */
    private List<Advertisement> advertisementList;
    private OnAdvertisementClickListener listener;

    public interface OnAdvertisementClickListener {
        void onAdvertisementClicked(Advertisement advertisement);
    }

    public AdvertisementAdapter(List<Advertisement> advertisementList, OnAdvertisementClickListener listener) {
        this.advertisementList = advertisementList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_advertisement, parent, false);
        // One listener instance serves all rows; onClick finds out which item was tapped from the
        // view's tag.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Advertisement advertisement = advertisementList.get(position);
        Picasso.with(holder.advertisementImageView.getContext()).load(advertisement.getPicurl()).into(holder.advertisementImageView);
        // This must be set on every bind, because a recycled view keeps the previous item's tag
        // until it is overwritten.
        holder.itemView.setTag(advertisement);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot rather than the advertisement in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return advertisementList != null ? advertisementList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (listener != null) {
            Advertisement advertisement = (Advertisement)v.getTag();
            listener.onAdvertisementClicked(advertisement);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView advertisementImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused for every advertisement bound to it later.
            advertisementImageView = (ImageView) itemView.findViewById(R.id.imageview_advertisement_img);
        }
    }
}
