/*
 * Lists violation behaviours in the platform's single-line rows and reports a tapped behaviour
 * through ViolationReportTypeClicked. Each row shows the behaviour's getWfxwmc text. A null list
 * counts as no rows.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.model.entitiy.violationreport.ViolationBehavior;

import java.util.List;

/**
 * One row per violation behaviour of the city, showing its name; a tap hands the behaviour to the
 * listener.
 */
public class ViolationReportTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ViolationReportTypeClicked {
        void onViolationReportTypeClicked(ViolationBehavior violationBehavior);
    }

    private List<ViolationBehavior> violationBehaviorList;
    private ViolationReportTypeClicked listener;

    public ViolationReportTypeAdapter(List<ViolationBehavior> violationBehaviorList, ViolationReportTypeClicked listener) {
        this.violationBehaviorList = violationBehaviorList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_1 has a TextView as its root, which lets
        // onBindViewHolder cast itemView directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final on each bind so the click reports the behaviour currently shown in
        // this row, even after the view is recycled for another position.
        final ViolationBehavior violationBehavior = violationBehaviorList.get(position);
        ((TextView) holder.itemView).setText(violationBehavior.getWfxwmc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the adapter needs a listener whenever rows can
                // be tapped.
                listener.onViolationReportTypeClicked(violationBehavior);
            }
        });
    }

    @Override
    public int getItemCount() {
        return violationBehaviorList == null ? 0 : violationBehaviorList.size();
    }
}
