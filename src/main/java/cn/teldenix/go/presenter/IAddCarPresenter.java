/*
 * Declares one operation that takes a Car to be added.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.Car;

public interface IAddCarPresenter {
    void addCar(Car car);
}
