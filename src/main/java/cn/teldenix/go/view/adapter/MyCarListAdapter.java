package cn.teldenix.go.view.adapter;

import cn.teldenix.go.model.entitiy.Vehicle;

import java.util.List;

/**
 * The bound-car cards of MyCarListAdapter2 (lookup mode) for the "my car" screen, where a tap on a
 * card is the only action.
 */
public class MyCarListAdapter extends MyCarListAdapter2 {

    public MyCarListAdapter(List<Vehicle> vehicleList, final OnRecyclerViewItemClicked<Vehicle> listener) {
        super(vehicleList, false, new OnItemClicked() {
            @Override
            public void onBindCarClicked(Vehicle vehicle) {
            }

            @Override
            public void onNotMyCarClicked(Vehicle vehicle) {
            }

            @Override
            public void onCarCardClicked(Vehicle vehicle) {
                if (listener != null) {
                    listener.onItemClicked(vehicle);
                }
            }
        });
    }
}
