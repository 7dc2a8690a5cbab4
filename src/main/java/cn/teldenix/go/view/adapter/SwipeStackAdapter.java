/*
 * Supplies card views for a list of Vehicle objects, choosing one of two layouts from each
 * vehicle's status string. getItemViewType turns the status into 0 or 1, and getView compares that
 * with TYPE_BINDED to pick and fill a layout. Cards of the second kind carry two buttons that
 * report the card's vehicle to the OnItemClickListener. The add, remove and clear methods change
 * the shared list in place and call notifyDataSetChanged so the attached view redraws.
 */
package cn.teldenix.go.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.utils.Util;

import java.util.List;

public class SwipeStackAdapter extends BaseAdapter {

    /**
     * Status values are kept as strings to match Vehicle.getStatus; getView and getItemViewType
     * parse them to the ints 1 and 0.
     */
    public static final String TYPE_BINDED = "1";
    public static final String TYPE_NOT_BINDED = "0";

    private List<Vehicle> vehicleList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onBindVehicleClicked(Vehicle vehicle);

        void onNotMyCarClicked(Vehicle vehicle);
    }

    public SwipeStackAdapter(List<Vehicle> vehicleList, OnItemClickListener listener) {
        this.vehicleList = vehicleList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return vehicleList.size();
    }

    @Override
    public Vehicle getItem(int position) {
        return vehicleList.get(position);
    }

    public Vehicle removeItem(int position) {
        Vehicle item = vehicleList.remove(position);
        notifyDataSetChanged();
        return item;
    }

    /**
     * Removes the first element equal to the argument and returns the argument itself, even when
     * the list held no such vehicle; the view is notified either way.
     */
    public Vehicle removeItem(Vehicle vehicle) {
        vehicleList.remove(vehicle);
        notifyDataSetChanged();
        return vehicle;
    }

    public void addItem(Vehicle item) {
        vehicleList.add(item);
        notifyDataSetChanged();
    }

    /**
     * This method and clear do nothing on a null list, while getCount and the remove methods would
     * throw.
     */
    public void addAll(List<Vehicle> list) {
        if (vehicleList != null) {
            vehicleList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (vehicleList != null) {
            vehicleList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final Vehicle vehicle = vehicleList.get(position);
        int type = getItemViewType(position);

        // Type 1 gets the card with the plate number and counts; every other type, including 0,
        // gets the card with the two action buttons.
        if (type == Integer.parseInt(TYPE_BINDED)) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_car_card_item, parent, false);
            TextView textViewCard = (TextView) view.findViewById(R.id.textview_car_number);
            TextView violationTotalCountTextView = (TextView) view.findViewById(R.id.textview_violation_count);
            TextView wclTextview = (TextView) view.findViewById(R.id.textview_wcl);
            TextView wfkTextView = (TextView) view.findViewById(R.id.textview_wjk);
            textViewCard.setText(Util.formatCarNumber(vehicle.getHphm()));
            wclTextview.setText(vehicle.getWcl());
            wfkTextView.setText(vehicle.getWjk());
            // wcl and wjk are shown as given and also parsed as ints for the total, so "2" and "3"
            // show 5; a non-numeric value throws NumberFormatException.
            String totalViolation = String.valueOf(Integer.parseInt(vehicle.getWcl()) + Integer.parseInt(vehicle.getWjk()));
            violationTotalCountTextView.setText(totalViolation);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_car_card_item_not_binded, parent, false);
            TextView textViewCard = (TextView) view.findViewById(R.id.textview_car_number);
            TextView searchViolation = (TextView) view.findViewById(R.id.textview_search_violation);
            TextView notMyCarTextView = (TextView) view.findViewById(R.id.textview_not_my_car);
            // Each listener captures this position's final vehicle, so a click reports the vehicle
            // the card was built for; with a null listener clicks do nothing.
            searchViolation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBindVehicleClicked(vehicle);
                    }
                }
            });
            notMyCarTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNotMyCarClicked(vehicle);
                    }
                }
            });
            // Here the plate number is shown raw, while the type 1 card passes it through
            // Util.formatCarNumber.
            textViewCard.setText(vehicle.getHphm());
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty status counts as "0", the not-bound card; any other status is parsed, so
        // "1" gives 1, and a non-numeric status throws NumberFormatException. The framework
        // expects results below getViewTypeCount, so statuses should be "0" or "1".
        String type = vehicleList.get(position).getStatus();
        return type != null && !"".equals(type) ? Integer.parseInt(type) : Integer.parseInt(TYPE_NOT_BINDED);
    }
}
