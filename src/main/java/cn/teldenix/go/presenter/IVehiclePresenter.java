/*
 * Declares refreshing and reading the vehicle list, marking or unbinding a vehicle, and counting
 * service usage. It also covers uploading an image, fetching vehicle detail and changing a
 * background image.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.Vehicle;

import java.io.File;
import java.util.List;

public interface IVehiclePresenter {
    void refreshVehicleList();

    List<Vehicle> getVehicleList();

    void markAsNotMyCar(Vehicle data);

    void unBindCar(Vehicle selectedVehicle);

    void getServiceUsageCount();

    void uploadCommentImage(File file);

    void getUserVehDetail(Vehicle vehicle);

    void doChangeBgimg(Vehicle vehicle, String newBgImg);
}
