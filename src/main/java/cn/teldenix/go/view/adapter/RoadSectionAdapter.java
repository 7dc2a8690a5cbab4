/*
 * Shows road sections as checkable rows, each with a name and a checkbox mirroring the section's
 * selected flag. Toggling a box writes the flag back to the section and notifies
 * OnRouteCheckedListener. The list is held by reference and can be replaced, prepended to,
 * appended to, cleared or shrunk by one item. Every mutating method except the setter ends in a
 * full notifyDataSetChanged. Removal is posted to a Handler, so it takes effect after the caller's
 * current task rather than immediately.
 */
package cn.teldenix.go.view.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.RoadCondition;
import cn.teldenix.go.utils.Util;

import java.util.List;

public class RoadSectionAdapter extends RecyclerView.Adapter<RoadSectionAdapter.ViewHolder> {

    private List<RoadCondition.RoadSection> roadSectionList;
    private OnRouteCheckedListener listener;

    public List<RoadCondition.RoadSection> getRoadSectionList() {
        return roadSectionList;
    }

    /**
     * Swaps the list without notifying; the caller must refresh the adapter itself.
     */
    public void setRoadSectionList(List<RoadCondition.RoadSection> roadSectionList) {
        this.roadSectionList = roadSectionList;
    }

    public interface OnRouteCheckedListener {
        void onRouteChecked(RoadCondition.RoadSection routeSection);
    }

    public void addRouteToTop(RoadCondition.RoadSection roadSection){
        // Inserting at index 0 shifts every existing row down by one.
        roadSectionList.add(0, roadSection);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the given section; if none matches, the list is unchanged
     * but the adapter still refreshes.
     */
    public void removeRouteItem(final RoadCondition.RoadSection roadSection){

        /**
         * 通过Handler延后执行删除并刷新列表
         */
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                roadSectionList.remove(roadSection);
                notifyDataSetChanged();
            }
        };
        handler.post(r);

    }

    public RoadSectionAdapter(List<RoadCondition.RoadSection> roadSectionList,  OnRouteCheckedListener listener) {
        this.roadSectionList = roadSectionList;
        this.listener = listener;
    }

    public void cleanRouteList(){
        roadSectionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the adapter's list is null; a null argument makes addAll throw.
     */
    public void addRouteList(List<RoadCondition.RoadSection> roadSectionList){
        if(this.roadSectionList != null){
            this.roadSectionList.addAll(roadSectionList);
            notifyDataSetChanged();
        }
    }

    public List<RoadCondition.RoadSection> getRouteList(){
        return roadSectionList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView routeNameTextView;
        public CheckBox routeCheckedCheckBox;
        private RoadCondition.RoadSection roadSection;

        public ViewHolder(View view) {
            super(view);
            routeNameTextView = (TextView)view.findViewById(R.id.textview_route_name);
            routeCheckedCheckBox = (CheckBox) view.findViewById(R.id.checkbox_route_checked);
        }

    }


    @Override
    public RoadSectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_route_selection_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RoadSectionAdapter.ViewHolder holder, int position) {

        // Drops the previous row's listener before setChecked. Otherwise recycling would fire it
        // and write the new row's state into the old section.
        holder.routeCheckedCheckBox.setOnCheckedChangeListener(null);

        final RoadCondition.RoadSection roadSection = roadSectionList.get(position);
        holder.routeNameTextView.setText(roadSection.getVname());
        // A section with isSelected true shows a checked box, and no listener runs because none is
        // attached yet.
        holder.routeCheckedCheckBox.setChecked(roadSection.isSelected());
        holder.routeCheckedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Util.log("dddd", "after checked change:" + isChecked);
                // The flag lives on the section object, so the checked state survives recycling
                // and is read back on the next bind.
                roadSection.setSelected(isChecked);
                if(listener != null){
                    listener.onRouteChecked(roadSection);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return roadSectionList == null ? 0 : roadSectionList.size();
    }
}
