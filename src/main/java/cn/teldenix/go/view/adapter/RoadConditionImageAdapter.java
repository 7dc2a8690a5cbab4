/*
 * Shows each picture URL of a road section through Picasso, with a placeholder until the picture
 * loads, and puts the same average speed under every picture. A null list counts as no rows, so
 * the adapter can be attached before the section's detail arrives. The images and the speed are
 * fixed when the adapter is constructed.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The pictures of one road section (go/trafficDetail "imgs": picture URLs), each captioned with
 * the section's average speed. The list is null until the section's detail has arrived.
 */
public class RoadConditionImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Object> images;
    private Object avgSpeed;

    public RoadConditionImageAdapter(Context context, List<Object> images, Object avgSpeed) {
        this.context = context;
        this.images = images;
        this.avgSpeed = avgSpeed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_road_image, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageview_road_image);
        TextView speedTextView = (TextView) holder.itemView.findViewById(R.id.textview_road_image_speed);
        // String.valueOf turns the untyped element into the URL string; a null element becomes the
        // text "null".
        Picasso.with(context).load(String.valueOf(images.get(position)))
                .placeholder(R.drawable.icon_placeholder).into(imageView);
        // Every row shows the section's single average speed; e.g. an avgSpeed of 35 gives
        // "35km/h".
        speedTextView.setText(String.valueOf(avgSpeed) + "km/h");
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
