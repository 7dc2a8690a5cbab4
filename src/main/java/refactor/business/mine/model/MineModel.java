/*
 * A thin data layer that forwards the bind and unbind parameter maps to the shared API and returns
 * its Observable of the updated User.
 */
package refactor.business.mine.model;

import cn.teldenix.go.model.entitiy.User;

import java.util.Map;

import refactor.common.base.BaseModel;

import rx.Observable;

public class MineModel extends BaseModel{

    public Observable<User> bindThird(Map<String, String> params){
        return mApi.bindThird(params);
    }

    public Observable<User> unBindThird(Map<String, String> params){
        return mApi.unBindThird(params);
    }
}
