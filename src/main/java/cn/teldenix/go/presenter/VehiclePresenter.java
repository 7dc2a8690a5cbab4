/*
 * Keeps the current user's vehicles in sync between the server and a local LitePal table, and runs
 * the other vehicle-related requests. getVehicleList reads the local table synchronously.
 * refreshVehicleList replaces that table from the server and then posts a VehicleEvent, so a
 * caller should read the table after that event arrives. Most other methods send the plate pair
 * hphm/hpzl to CarModel and post an event whose anonymous subclass returns the captured result.
 * Local rows are tied to the userId of Util.getCurrentUser().
 */
package cn.teldenix.go.presenter;

import android.util.Log;

import cn.teldenix.go.event.MyCarEvent;
import cn.teldenix.go.event.VehiclePresentEvent;
import cn.teldenix.go.model.CarModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.dto.MyCayInfoDTO;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Response;

public class VehiclePresenter implements IVehiclePresenter {
  private static final String TAG = "VehiclePresenter";
  private CarModel carModel;

  public VehiclePresenter() {
    carModel = ServiceGenerator.createService(CarModel.class);
  }

  @Override public List<Vehicle> getVehicleList() {
    User user = Util.getCurrentUser();
    // Without a current user there is no userId to filter on, so null is returned rather than an
    // empty list; callers must handle both.
    if (user != null) {
      return DataSupport.where("userId = ?", String.valueOf(user.getUserId())).find(Vehicle.class);
    }
    return null;
  }

  @Override public void uploadCommentImage(File file){
    // The part is labelled image/png and named "file1" whatever the file's real format, so the
    // server's expected field name must match "file1".
    RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("file1", file.getName(), requestFile);
    Call<List<Map<String, String>>> call=carModel.uploadCommentImage(body);
    call.enqueue(new GoCallback<List<Map<String, String>>>() {

      @Override public void onSuccess(Response<List<Map<String, String>>> response) {
        final List<Map<String, String>> listMap=response.body();
        MyCarEvent.MyLoveCarFaceEvent event = new MyCarEvent.MyLoveCarFaceEvent() {
          @Override
          public List<Map<String, String>> getMap() {
            return listMap;
          }
        };
        EventBus.getDefault().post(event);
      }
    });
  }

  /**
   * Sends the vehicle's plate pair plus the given id; the reply is read but no event is posted for
   * it.
   */
  @Override public void doChangeBgimg(Vehicle vehicle,String id) {
    Map<String, String> map = new HashMap<>();
    map.put("hphm", vehicle.getHphm());
    map.put("hpzl", vehicle.getHpzl());
    map.put("id", id);
    Call<Map<String, String>> call=carModel.doChangeBgimg(map);
    call.enqueue(new GoCallback<Map<String, String>>() {
      @Override public void onSuccess(Response<Map<String, String>> response) {
        final Map<String, String> map=response.body();
        Log.i("dd","dddddd");
      }
    });
  }

  @Override public void refreshVehicleList() {
    final User user = Util.getCurrentUser();
    // With no current user, nothing is requested and neither the success event nor the failure
    // event is posted.
    if (user != null) {
      Call<List<Vehicle>> call = carModel.getCarList();
      call.enqueue(new GoCallback<List<Vehicle>>() {
        // Failure posts RefreshVehicleFailureEvent, the only method in this class that reports an
        // error as an event.
        @Override public void onError() {
          VehiclePresentEvent.RefreshVehicleFailureEvent event = new VehiclePresentEvent.RefreshVehicleFailureEvent() {
          };
          EventBus.getDefault().post(event);
        }

        @Override public void onSuccess(Response<List<Vehicle>> response) {
          final List<Vehicle> vehicleList = response.body();

          // isResetOrder is fixed at false for results that come from a server refresh.
          VehiclePresentEvent.VehicleEvent vehicleEvent = new VehiclePresentEvent.VehicleEvent() {
            @Override public boolean isResetOrder() {
              return false;
            }

            @Override public List<Vehicle> getVehicleList() {
              return vehicleList;
            }
          };

          // Deleting and then saving replaces the user's cached vehicles; without the delete,
          // vehicles removed on the server would stay in the table. The server objects lack the
          // local userId, so it is stamped on each one before saving, or getVehicleList's filter
          // would miss them.
          DataSupport.deleteAll(Vehicle.class, "userId = ?", String.valueOf(user.getUserId()));
          for(Vehicle vehicle: vehicleList){
            vehicle.setUserId(user.getUserId());
          }
          DataSupport.saveAll(vehicleList);

          // Posted only after the table is written, so a subscriber that calls getVehicleList sees
          // the new rows.
          EventBus.getDefault().post(vehicleEvent);
        }
      });
    }
  }

  @Override public void getServiceUsageCount() {
    Call<ResponseBody> call = carModel.getServiceUsageCount();
    call.enqueue(new GoCallback<ResponseBody>() {
      @Override public void onSuccess(Response<ResponseBody> response) {
        String serviceUsageCount = "";
        try {
          // The body bytes are decoded with the platform default charset. On IOException the event
          // is still posted, carrying the empty string.
          serviceUsageCount = new String(response.body().bytes());
        } catch (IOException e) {
          e.printStackTrace();
        }
        final String finalServiceUsageCount = serviceUsageCount;
        VehiclePresentEvent.ServiceCountEvent serviceCountEvent = new VehiclePresentEvent.ServiceCountEvent() {
          @Override public String getServiceCount() {
            return finalServiceUsageCount;
          }
        };
        EventBus.getDefault().post(serviceCountEvent);
      }
    });
  }

  @Override public void unBindCar(final Vehicle car) {
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("hphm", car.getHphm());
    requestMap.put("hpzl", car.getHpzl());
    Call<Void> call1 = carModel.unBindCar(requestMap);
    call1.enqueue(new GoCallback<Void>() {
      @Override public void onSuccess(Response<Void> voidResponse) {
        VehiclePresentEvent.UnBindCarEvent unBindCarEvent = new VehiclePresentEvent.UnBindCarEvent() {
          @Override public Vehicle getVehicle() {
            return car;
          }
        };

        // The local row is deleted before the event is posted, so subscribers that re-read
        // getVehicleList no longer see the unbound car.
        car.delete();
        EventBus.getDefault().post(unBindCarEvent);
      }
    });
  }

  @Override public void markAsNotMyCar(final Vehicle vehicle) {
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("hphm", vehicle.getHphm());
    requestMap.put("hpzl", vehicle.getHpzl());
    Call<Void> call = carModel.markAsNotMyCar(requestMap);
    call.enqueue(new GoCallback<Void>() {
      // Unlike unBindCar, the local row is kept; only the event reports the change.
      @Override public void onSuccess(Response<Void> voidResponse) {
        VehiclePresentEvent.MarkedAsNotMyCarEvent event = new VehiclePresentEvent.MarkedAsNotMyCarEvent() {
          @Override public Vehicle getVehicle() {
            return vehicle;
          }
        };
        EventBus.getDefault().post(event);
      }
    });
  }
  @Override public void getUserVehDetail(Vehicle vehicle){
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("hphm", vehicle.getHphm());
    requestMap.put("hpzl", vehicle.getHpzl());
    // The detail result is delivered only through MyLoveCarDetialEvent, never returned to the
    // caller.
    Call<MyCayInfoDTO> call = carModel.getUserVehDetail(requestMap);
    call.enqueue(new GoCallback<MyCayInfoDTO>() {
      @Override public void onSuccess(Response<MyCayInfoDTO> response) {
        final MyCayInfoDTO myCayInfoDTO =response.body();
        MyCarEvent.MyLoveCarDetialEvent event = new MyCarEvent.MyLoveCarDetialEvent() {
          @Override
          public MyCayInfoDTO getMyCayInfoDTO() {
            return myCayInfoDTO;
          }
        };
        EventBus.getDefault().post(event);
      }
    });
  }
}
