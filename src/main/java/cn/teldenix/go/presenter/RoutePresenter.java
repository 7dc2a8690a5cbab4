/*
 * Wraps the route service. Each method enqueues one request and, only on success, posts a matching
 * event on the default EventBus, so results reach subscribers instead of being returned. The only
 * state is the service proxy, and this class posts nothing on failure.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.AddPathEvent;
import cn.teldenix.go.event.DeletePathEvent;
import cn.teldenix.go.event.RouteEvent;
import cn.teldenix.go.event.StartTripEvent;
import cn.teldenix.go.event.StopTripEvent;
import cn.teldenix.go.event.UserPathEvent;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.RouteModel;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.Path;
import cn.teldenix.go.model.entitiy.RouteSelection;
import cn.teldenix.go.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class RoutePresenter implements IRoutePresenter {

    private RouteModel routeModel = ServiceGenerator.createService(RouteModel.class);

    @Override
    public void getRouteList(String city) {
        // Route choices are filtered by the city string passed straight to the service.
        Call<List<RouteSelection>> call = routeModel.getRouteList(city);
        call.enqueue(new GoCallback<List<RouteSelection>>(){

            @Override
            public void onSuccess(Response<List<RouteSelection>> response) {
                RouteEvent routeEvent = new RouteEvent();
                // The response body goes into the event as-is.
                routeEvent.setRouteSelectionList(response.body());
                EventBus.getDefault().post(routeEvent);
            }
        });
    }

    @Override
    public void addPath(Map pathMap) {
        Call<Path> call = routeModel.addPath(pathMap);
        call.enqueue(new GoCallback<Path>(){

            @Override
            public void onSuccess(Response<Path> response) {
                Path path = response.body();
                AddPathEvent addPathEvent = new AddPathEvent();
                addPathEvent.setPath(path);
                EventBus.getDefault().post(addPathEvent);
            }
        });
    }

    @Override
    public void getUserPath() {
        Call<List<Path>> call = routeModel.getUserPath();
        call.enqueue(new GoCallback<List<Path>>(){

            @Override
            public void onSuccess(Response<List<Path>> response) {
                List<Path> userPathList = response.body();
                // The path list is given to the event through its constructor.
                UserPathEvent userPathEvent =  new UserPathEvent(userPathList);
                EventBus.getDefault().post(userPathEvent);
            }
        });
    }

    @Override
    public void startTrip(Map map) {
        Call<Void> call = routeModel.startTrip(map);
        call.enqueue(new GoCallback<Void>(){

            @Override
            public void onSuccess(Response<Void> response) {
                EventBus.getDefault().post(new StartTripEvent());
            }
        });
    }

    @Override
    public void stopTrip(String deviceCode) {
        Map requestMap = new HashMap();
        // The deviceCode sent is the device's own Android ID.
        requestMap.put("deviceCode", Util.getAndroidId());
        Call<Void> call = routeModel.stopTrip(requestMap);
        call.enqueue(new GoCallback<Void>(){

            @Override
            public void onSuccess(Response<Void> response) {
                EventBus.getDefault().post(new StopTripEvent());
            }
        });
    }

    @Override
    public void deleteUserPath(Path path) {
        // Final copy lets the callback post the same Path object, since the delete reply has no
        // body.
        final Path deletePath = path;
        // Only the path id is sent, so path must be non-null.
        Call<Void> call = routeModel.deleteUserPath(path.getPathId());
        call.enqueue(new GoCallback<Void>(){

            @Override
            public void onSuccess(Response<Void> response) {
                DeletePathEvent deletePathEvent = new DeletePathEvent();
                deletePathEvent.setPath(deletePath);
                EventBus.getDefault().post(deletePathEvent);
            }
        });
    }
}
