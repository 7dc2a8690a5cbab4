/*
 * Declares the backend calls as a Retrofit interface. Each method returns an Observable, and the
 * HTTP request runs once that Observable is subscribed. NetManager.getApi builds the
 * implementation against the base URL after hostUrl has remapped it, on the shared client that
 * adds the token header.
 */
package refactor.net;

import cn.teldenix.go.model.entitiy.User;

import java.util.List;
import java.util.Map;

import refactor.business.common.GlobalSettingInfo;
import refactor.business.maintain.model.bean.MyMaintainListInfo;
import refactor.business.violation.model.bean.PayInfo;
import refactor.business.violation.model.bean.ViolationInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The backend's REST API as the refactor models use it; paths are relative to
 * UrlPath.SERVER_BASE_URL.
 */
public interface RequestApi {

    /**
     * Takes no parameters; the token header added by the shared client goes along with it.
     */
    @GET("v2/getGlobalSetting")
    Observable<GlobalSettingInfo> getGlobalSetting();

    /**
     * The user id travels as the "userId" query parameter, not in the path.
     */
    @GET("v2/getMyMaintainList")
    Observable<List<MyMaintainListInfo>> getMyMaintainList(@Query("userId") String userId);

    // 绑定第三方账号：source WX|QQ，wxOpenId|qqOpenId
    @POST("user/bindThird")
    Observable<User> bindThird(@Body Map<String, String> params);

    /**
     * Takes the same kind of key-value body as bindThird and returns the updated User.
     */
    @POST("user/unBindThird")
    Observable<User> unBindThird(@Body Map<String, String> params);

    // 按驾驶证号查询待缴违法：jszh
    @GET("v2/getPayListByJszh")
    Observable<List<ViolationInfo>> getPayListByJszh(@QueryMap Map<String, String> params);

    // 按号牌查询待缴违法：hpzl，hphm
    @GET("v2/getPayListByHp")
    Observable<List<ViolationInfo>> getPayListByHp(@QueryMap Map<String, String> params);

    // 按决定书编号取缴款页面：jdsbh
    @GET("v2/getPayUrl")
    Observable<PayInfo> getPayUrl(@QueryMap Map<String, String> params);
}
