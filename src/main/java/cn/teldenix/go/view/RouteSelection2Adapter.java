/*
 * Shows road sections as rows with a name and a check box, and reports each toggle to a listener
 * after writing the new state into the section. The adapter works directly on the list passed to
 * its constructor, so add, remove and clear calls change the caller's list and then redraw every
 * row with notifyDataSetChanged. onBindViewHolder reads the row's section by position, fills the
 * views and installs a fresh check listener on each bind.
 */
package cn.teldenix.go.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.RoadCondition;

import java.util.List;

public class RouteSelection2Adapter extends RecyclerView.Adapter<RouteSelection2Adapter.ViewHolder>{

    /**
     * Shared with the caller rather than copied, and getRouteList hands back this same object, so
     * outside changes show up here on the next refresh.
     */
    private List<RoadCondition.RoadSection> routeList;
    private OnRouteCheckedListener listener;

    /**
     * Inserting at index 0 shifts every existing row down by one, e.g. [A, B] becomes [X, A, B].
     */
    public void addRouteToTop(RoadCondition.RoadSection routeSelection){
        routeList.add(0, routeSelection);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the argument; if none matches, the list is unchanged but
     * the view still refreshes.
     */
    public void removeRouteItem(RoadCondition.RoadSection routeSelection){
        routeList.remove(routeSelection);
        notifyDataSetChanged();
    }

    public RouteSelection2Adapter(List<RoadCondition.RoadSection> routeList, OnRouteCheckedListener listener){
        this.routeList = routeList;
        this.listener = listener;
    }

    public void cleanRouteList(){
        routeList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the incoming sections in their given order; when the backing list is null nothing is
     * added and no refresh happens.
     */
    public void addRouteList(List<RoadCondition.RoadSection> routeList){
        if (this.routeList != null){
            this.routeList.addAll(routeList);
            notifyDataSetChanged();
        }
    }

    public List<RoadCondition.RoadSection> getRouteList(){
        return this.routeList;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView routeNameTextView;
        public CheckBox routeCheckedCheckBox;

        public ViewHolder(View view){
            super(view);
            routeNameTextView = (TextView) view.findViewById(R.id.textview_route_name);
            routeCheckedCheckBox = (CheckBox) view.findViewById(R.id.checkbox_route_checked);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_route_selection_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        /*******************************************************************************
         * IMPORTANT to reset listener each time this is of course not the best
         * approach but you can only set data in here ones except you explicitly
         * want temporary changes that are "forgotten" as soon as the recycler view
         * re-cycles the view...so unset listener as a classic and press on
         * with your data:
         *******************************************************************************/
        holder.routeCheckedCheckBox.setOnCheckedChangeListener(null);

        RoadCondition.RoadSection route = routeList.get(position);

        holder.routeNameTextView.setText(route.getVname());
        // setChecked runs while no listener is attached, so restoring a recycled row's state does
        // not fire onRouteChecked.
        holder.routeCheckedCheckBox.setChecked(route.isSelected());
        holder.routeCheckedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The selected flag is written to the model before the listener runs, so a
                // listener reading isSelected() sees the new state.
                RoadCondition.RoadSection routeSelection = routeList.get(position);
                routeSelection.setSelected(isChecked);
                if (listener != null){
                    listener.onRouteChecked(routeSelection);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return routeList == null ? 0 : routeList.size();
    }

    /**
     * Called after a row's check box changes; the section passed in already carries the new
     * selected value.
     */
    public interface OnRouteCheckedListener{
        void onRouteChecked(RoadCondition.RoadSection routeSelection);
    }



}
