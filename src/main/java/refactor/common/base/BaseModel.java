package refactor.common.base;

import refactor.net.NetManager;
import refactor.net.RequestApi;

/**
 * 对应 Service 层
 * <ul>
 * <li>封装网络请求</li>
 * </ul>
 */
public class BaseModel {

    /**
     * API 入口
     */
    protected RequestApi mApi;

    /**
     * Each model takes its RequestApi from the shared NetManager instance when it is constructed.
     */
    public BaseModel() {
        mApi = NetManager.getInstance().getApi();
    }
}
