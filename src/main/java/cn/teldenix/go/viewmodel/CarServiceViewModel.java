/*
 * Fetches the user's vehicles from the car service and reshapes them. One method reorders them by
 * status; another also replaces the user's locally stored vehicles and keeps only one status; a
 * third sends a not-my-car marker keyed by the vehicle's hphm and hpzl. Each request subscribes on
 * the IO scheduler and is observed on the main thread. The map steps come after observeOn, so they
 * run on the main thread.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.CarServiceModel;
import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CarServiceViewModel {

    private CarServiceModel carServiceModel;

    public CarServiceViewModel() {
        carServiceModel = ObservableServiceGenerator.createService(CarServiceModel.class);
    }

    public Observable<List<Vehicle>> getMyCarList() {
        Observable<List<Vehicle>> vehicleListObservable = carServiceModel.getMyCarList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<Vehicle>, List<Vehicle>>() {
            @Override
            public List<Vehicle> call(List<Vehicle> vehicleList) {
                // Status "0" vehicles are inserted at the front and the rest appended, so the
                // status-0 ones come first in reverse order: A(1), B(0), C(0) becomes C, B, A.
                List<Vehicle> sortedVehicle = new LinkedList<>();
                for (Vehicle vehicle : vehicleList) {
                    if ("0".equals(vehicle.getStatus())) {
                        sortedVehicle.add(0, vehicle);
                    } else {
                        sortedVehicle.add(vehicle);
                    }
                }
                return sortedVehicle;
            }
        });
        return vehicleListObservable;
    }

    public Observable markAsNotMyCar(Vehicle vehicle) {
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("hphm", vehicle.getHphm());
        paramMap.put("hpzl", vehicle.getHpzl());
        Observable observable = carServiceModel.markAsNotMyCar(paramMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    public Observable<List<Vehicle>> myCarRefreshVehicleList() {
        final User currentUser = Util.getCurrentUser();
        Observable<List<Vehicle>> vehicleListObservable = carServiceModel.getMyCarList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<Vehicle>, List<Vehicle>>() {
            @Override
            public List<Vehicle> call(List<Vehicle> vehicles) {
                List<Vehicle> returnVehicleList = new ArrayList<>();
                // Without a current user the local store is left untouched and only the filtering
                // below runs.
                if (currentUser != null) {
                    // Deletes the user's stored rows before saving the fresh list with their
                    // userId set, so the store mirrors the server list instead of gaining
                    // duplicates.
                    DataSupport.deleteAll(Vehicle.class, "userId = ?", String.valueOf(currentUser.getUserId()));
                    for (Vehicle vehicle : vehicles) {
                        vehicle.setUserId(currentUser.getUserId());
                    }
                    DataSupport.saveAll(vehicles);
                }

                // Only status "1" vehicles are returned, although all of them were saved above.
                for (Vehicle vehicle : vehicles) {
                    if ("1".equals(vehicle.getStatus())) {
                        returnVehicleList.add(vehicle);
                    }
                }
                return returnVehicleList;
            }
        });
        return vehicleListObservable;
    }
}
