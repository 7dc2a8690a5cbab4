/*
 * Shows a list of RouteSelection items as rows with a name and a check box, and writes each check
 * box change into the item's selected flag before telling an OnRouteCheckedListener. The adapter
 * keeps the list it is given rather than a copy. The caller, the add, remove and clear methods and
 * getRouteList therefore all work on one shared list. Each of those changing methods calls
 * notifyDataSetChanged, so every visible row is rebound.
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
import cn.teldenix.go.model.entitiy.RouteSelection;

import java.util.List;

public class RouteSelectionAdapter extends RecyclerView.Adapter<RouteSelectionAdapter.ViewHolder> {
    /**
     * This is the same instance passed to the constructor and returned by getRouteList. It may be
     * null: getItemCount then reports zero rows and addRouteList skips the add.
     */
    private List<RouteSelection> routeList;
    private OnRouteCheckedListener listener;

    public void addRouteToTop(RouteSelection routeSelection) {
        // Inserting at index 0 shifts every existing item down by one, so the full notify is
        // needed to rebind the positions held by older check box listeners.
        routeList.add(0,routeSelection);
        notifyDataSetChanged();
    }

    public void removeRouteItem(RouteSelection routeSelection) {
        // Removes the first element equal to the argument. If none matches, the list is unchanged
        // but the rows are still rebound.
        routeList.remove(routeSelection);
        notifyDataSetChanged();
    }

    public RouteSelectionAdapter(List<RouteSelection> routeList, OnRouteCheckedListener listener) {
        this.routeList = routeList;
        this.listener = listener;
    }

    public void cleanRouteList() {
        routeList.clear();
        notifyDataSetChanged();
    }

    public void addRouteList(List<RouteSelection> routeList) {
        if (this.routeList != null) {
            this.routeList.addAll(routeList);
            notifyDataSetChanged();
        }
    }

    public List<RouteSelection> getRouteList() {
        return routeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_route_selection_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RouteSelection route = routeList.get(position);
        holder.routeNameTextView.setText(route.getRouteName());
        // Detach the recycled listener so it does not fire for the previously bound position
        holder.routeCheckedCheckBox.setOnCheckedChangeListener(null);
        // Restores the stored selection into the recycled box while no listener is attached, so
        // this call cannot write into any route.
        holder.routeCheckedCheckBox.setChecked(route.isSelected());
        holder.routeCheckedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is looked up by the bound position when the click happens, and the size
                // check stops a stale position from throwing. For example, a row bound at position
                // 2 in a list of 3 may be clicked after cleanRouteList or a removal leaves 2
                // items; then 2 < 2 is false and the click is ignored.
                if(position < routeList.size() ){
                    RouteSelection routeSelection = routeList.get(position);
                    routeSelection.setSelected(isChecked);
                    if (listener != null) {
                        listener.onRouteChecked(routeSelection);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return routeList == null ? 0 : routeList.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView routeNameTextView;
        public CheckBox routeCheckedCheckBox;

        /**
         * Looks up both row views once per holder, so binding only sets the text and the check
         * state.
         */
        public ViewHolder(View view) {
            super(view);
            routeNameTextView = (TextView) view.findViewById(R.id.textview_route_name);
            routeCheckedCheckBox = (CheckBox) view.findViewById(R.id.checkbox_route_checked);
        }
    }

    public interface OnRouteCheckedListener {
        void onRouteChecked(RouteSelection routeSelection);
    }
}
