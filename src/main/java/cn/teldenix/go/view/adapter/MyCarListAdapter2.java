/*
 * Feeds a RecyclerView with vehicles from a list it shares with the caller, choosing one of three
 * row holders. A vehicle whose status is "0" gets an unbound-car row; any other vehicle gets a
 * payment row or a detail row, depending on the isForPayment flag set at construction.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on this split, because
 * binding casts the holder to the class created for that type. Each holder keeps the vehicle it
 * last showed and reports clicks on it through the optional OnItemClicked listener.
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
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.utils.Util;

import java.util.List;

public class MyCarListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, so removeItem also changes the caller's list. A null list
     * gives an item count of zero.
     */
    private List<Vehicle> vehicleList;
    /**
     * Set only in the constructor, so the holder class used for type 1 stays the same for the
     * adapter's whole life.
     */
    private boolean isForPayment;

    public MyCarListAdapter2(List<Vehicle> vehicleList, boolean isForPayment, OnItemClicked listener) {
        this.vehicleList = vehicleList;
        this.listener = listener;
        this.isForPayment = isForPayment;
    }

    /**
     * Matches by getHphm rather than by object identity, and removes only the first entry with an
     * equal value. On a match it returns the argument it was given, not the element from the list.
     * When nothing matches it returns null and leaves both the list and the display unchanged.
     */
    public Vehicle removeItem(Vehicle targetVehicle) {
        Vehicle result = null;
        for (Vehicle vehicle : vehicleList) {
            if (vehicle.getHphm().equals(targetVehicle.getHphm())) {
                result = vehicle;
                break;
            }
        }
        if (result == null) {
            return result;
        } else {
            vehicleList.remove(result);
            // A full refresh rebinds every visible row, so row types are worked out again from the
            // shortened list.
            notifyDataSetChanged();
            return targetVehicle;
        }
    }

    public class ViewHolderUnBinded extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_car_number)
        TextView carNumberTextView;
        @BindView(R.id.imageview_brand)
        ImageView brandImageView;
        @BindView(R.id.textview_car_model)
        TextView carModelTextView;

        /**
         * Stored so that the click handlers report the vehicle shown right now, which changes each
         * time a recycled holder is rebound.
         */
        private Vehicle vehicle;

        public ViewHolderUnBinded(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinder class and attaches the
            // @OnClick handlers.
            ButterKnife.bind(this, itemView);
        }

        public void bindViewHolder(Vehicle vehicle) {
            this.vehicle = vehicle;
            this.carNumberTextView.setText(Util.formatCarNumber(vehicle.getHphm()));
            this.carModelTextView.setText(vehicle.getSeries());
            Util.setImageWithExternalUrl(vehicle.getBrandImage(), brandImageView, false);
        }

        @OnClick(R.id.textview_search_violation)
        public void queryViolationForUnbindedCarClicked() {
            // The listener is optional; without one, clicks do nothing.
            if (listener != null) {
                listener.onBindCarClicked(this.vehicle);
            }
        }

        @OnClick(R.id.textview_not_my_car)
        public void dismissClickedForUnbindedCar() {
            if (listener != null) {
                listener.onNotMyCarClicked(this.vehicle);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_car_number)
        TextView carNumberTextView;
        @BindView(R.id.textview_violation_count)
        TextView violationCountTextView;
        @BindView(R.id.textview_wcl)
        TextView wclTextView;
        @BindView(R.id.textview_wjk)
        TextView wjkTextView;
        @BindView(R.id.imageview_brand)
        ImageView brandImageView;
        @BindView(R.id.textview_car_model)
        TextView carModelTextView;

        private Vehicle vehicle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewHolder(Vehicle vehicle) {
            this.vehicle = vehicle;
            this.carNumberTextView.setText(Util.formatCarNumber(vehicle.getHphm()));
            // The raw strings are shown in their views as they are, while the total below parses
            // them.
            String wcl = vehicle.getWcl();
            String wjk = vehicle.getWjk();
            this.wclTextView.setText(wcl);
            this.wjkTextView.setText(wjk);
            int wclInt = 0;
            // A null or empty value counts as 0, and a non-numeric one makes Integer.parseInt
            // throw NumberFormatException. For example, wcl "2" and wjk "3" show a total of 5, and
            // wcl "" with wjk "4" shows 4.
            if (wcl != null && !"".equals(wcl)) {
                wclInt = Integer.parseInt(wcl);
            }
            int wjkInt = 0;
            if (wjk != null && !"".equals(wjk)) {
                wjkInt = Integer.parseInt(wjk);
            }

            int totalCount = wclInt + wjkInt;
            this.violationCountTextView.setText(String.valueOf(totalCount));
            Util.setImageWithExternalUrl(vehicle.getBrandImage(), brandImageView, false);
            carModelTextView.setText(vehicle.getSeries());
        }

        @OnClick(R.id.relativelayout_container)
        public void onCarCardClicked() {
            if (listener != null) {
                listener.onCarCardClicked(vehicle);
            }
        }
    }

    public class ViewHolderForPayment extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_car_number)
        TextView carNumberTextView;
        @BindView(R.id.imageview_brand)
        ImageView brandImageView;
        @BindView(R.id.textview_car_model)
        TextView carModelTextView;
        @BindView(R.id.textview_wjk)
        TextView wjkTextView;

        private Vehicle vehicle;

        public ViewHolderForPayment(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewHolder(Vehicle vehicle) {
            this.vehicle = vehicle;
            this.carNumberTextView.setText(Util.formatCarNumber(vehicle.getHphm()));

            this.carModelTextView.setText(vehicle.getSeries());

            Util.setImageWithExternalUrl(vehicle.getBrandImage(), brandImageView, false);
            wjkTextView.setText(vehicle.getWjk());

        }

        @OnClick(R.id.relativelayout_container)
        public void onCarCardClicked() {
            if (listener != null) {
                listener.onCarCardClicked(vehicle);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        // Type 0 gets the unbound layout. Every other type, which is 1 from getItemViewType, falls
        // through to default.
        switch (viewType) {
            case 0: {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recyclerview_item_my_car_unbinded, parent, false);
                vh = new ViewHolderUnBinded(v);
                break;
            }

            default: {
                if (isForPayment) {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recyclerview_item_my_car_for_payment, parent, false);
                    vh = new ViewHolderForPayment(v);
                } else {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.activity_my_car_item2, parent, false);
                    vh = new ViewHolder(v);
                }

                break;
            }

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Vehicle vehicle = vehicleList.get(position);

        // The holder was created for the type at this position, and isForPayment never changes, so
        // each cast matches the class onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case 0: {
                ViewHolderUnBinded viewHolderUnBinded = (ViewHolderUnBinded) holder;
                viewHolderUnBinded.bindViewHolder(vehicle);
                break;

            }
            case 1: {
                if (isForPayment) {
                    ViewHolderForPayment viewHolderForPayment = (ViewHolderForPayment) holder;
                    viewHolderForPayment.bindViewHolder(vehicle);
                } else {
                    ViewHolder viewHolderBinded = (ViewHolder) holder;
                    viewHolderBinded.bindViewHolder(vehicle);
                }
                break;
            }

        }
    }

    // Status "0" uses the unbound layout, anything else the bound one
    @Override
    public int getItemViewType(int position) {
        Vehicle vehicle = vehicleList.get(position);
        return "0".equals(vehicle.getStatus()) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return vehicleList != null ? vehicleList.size() : 0;
    }

    /**
     * Declared after the code that uses it. Java lets the constructor, methods and inner classes
     * refer to a field regardless of where it is declared.
     */
    private OnItemClicked listener;

    /**
     * Receives row clicks. onBindCarClicked comes from an unbound row's search view and
     * onNotMyCarClicked from its dismiss view. onCarCardClicked comes from tapping a detail or
     * payment row.
     */
    public interface OnItemClicked {
        void onBindCarClicked(Vehicle vehicle);

        void onNotMyCarClicked(Vehicle vehicle);

        void onCarCardClicked(Vehicle vehicle);
    }

}
