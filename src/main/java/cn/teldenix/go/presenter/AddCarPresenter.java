/*
 * Adds a car to the user's account. It builds a form map from a Car, sends it through a CarModel
 * service made by ServiceGenerator, and reports the outcome only by posting events on the default
 * EventBus. Screens must be registered on the bus to learn the result.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.AddVehicleEvent;
import cn.teldenix.go.model.CarModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.Car;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AddCarPresenter implements IAddCarPresenter {
    private CarModel carModel;

    public AddCarPresenter() {
        this.carModel = ServiceGenerator.createService(CarModel.class);
    }

    @Override
    public void addCar(Car car) {
        // The request uses the server's field keys: hphm for the plate, hpzl for the plate type
        // and sfzmhm for the ID fragment.
        Map<String, String> map = new HashMap<>();
        map.put("hphm", car.getCarNumber());
        map.put("hpzl", car.getCarType());
        // Only the last six characters of the ID number are sent, taken from the Car.
        map.put("sfzmhm", car.getLast6CharacterOfId());
        Call<Void> call = carModel.addCar(map);
        call.enqueue(new GoCallback<Void>() {
            @Override
            public void onSuccess(Response<Void> response) {
                AddVehicleEvent event = new AddVehicleEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError() {
                super.onError();
                // The base error handling runs first. Then an anonymous subclass of
                // AddVehicleEvent.Failure is posted, which subscribers receive through EventBus's
                // default event-type inheritance.
                EventBus.getDefault().post(new AddVehicleEvent.Failure() {});
            }
        });
    }
}
