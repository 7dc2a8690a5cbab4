/*
 * Retrofit call for the work-order list: @GET has no path of its own, so the caller passes the
 * address through @Url together with a query map.
 */
package refactor.net;

import java.util.List;
import java.util.Map;

import refactor.business.maintain.model.bean.MaintainInfo;
import refactor.business.maintain.model.bean.MaintainResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface XPRequestApi {


    // 获取工单列表
    @GET
    Observable<MaintainResponse<List<MaintainInfo>>> getXPMaintainList(@Url String url, @QueryMap Map<String, String> params);
}
