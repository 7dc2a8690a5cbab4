/*
 * Fetches the global settings as an Observable by delegating to the inherited mApi.
 */
package refactor.business.common;

import refactor.common.base.BaseModel;

import rx.Observable;

public class CommonModel extends BaseModel {

    public Observable<GlobalSettingInfo> getGlobalSetting() {
        return mApi.getGlobalSetting();
    }
}
