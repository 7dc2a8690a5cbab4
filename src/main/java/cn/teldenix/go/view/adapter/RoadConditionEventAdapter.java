/*
 * Shows each traffic event of a road section as one text line, writing String.valueOf of the event
 * object into the inflated row, whose root must itself be a TextView. A null list is treated as
 * empty, so the adapter can be attached before the data arrives.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.R;

import java.util.List;

/**
 * The traffic events of one road section (go/trafficDetail "events"), one line each. The list is
 * null until the section's detail has arrived.
 */
public class RoadConditionEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> events;

    public RoadConditionEventAdapter(List<Object> events) {
        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_road_event, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(events.get(position)));
    }

    @Override
    public int getItemCount() {
        // Null counts as no rows, so onBindViewHolder is never reached with a null list.
        return events == null ? 0 : events.size();
    }
}
