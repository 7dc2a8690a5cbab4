/*
 * Wraps two list requests as RxJava observables: the paged service list against a URL the caller
 * supplies, and the per-user list through the base model's mApi.
 */
package refactor.business.maintain.model;

import java.util.HashMap;
import java.util.List;

import refactor.business.maintain.model.bean.MaintainInfo;
import refactor.business.maintain.model.bean.MaintainResponse;
import refactor.business.maintain.model.bean.MyMaintainListInfo;
import refactor.common.base.BaseModel;
import refactor.net.NetManager;
import refactor.net.XPRequestApi;

import rx.Observable;

public class MaintainModel extends BaseModel {
    public Observable<MaintainResponse<List<MaintainInfo>>> getMaintainList(String url, String provId, int page, int size) {
        XPRequestApi api = NetManager.getInstance().getXPApi(url);
        HashMap<String, String> serverParams = new HashMap<>();
        serverParams.put("CityCode", provId);
        // The page index is zero-based here but sent one-based: page 0 with size 20 sends
        // CurrentPage 1 and PageSize 20.
        serverParams.put("CurrentPage", "" + (page + 1));
        serverParams.put("PageSize", "" + size);
        return api.getXPMaintainList(url, serverParams);
    }

    public Observable<List<MyMaintainListInfo>> getMyMaintainList(String userId) {
        return mApi.getMyMaintainList(userId);
    }
}
