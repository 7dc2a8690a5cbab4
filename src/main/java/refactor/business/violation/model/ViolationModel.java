/*
 * Builds request parameters from query data and returns the api's Observables, one for a violation
 * list and one for a payment URL.
 */
package refactor.business.violation.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import refactor.business.violation.model.bean.PayInfo;
import refactor.business.violation.model.bean.QueryInfo;
import refactor.business.violation.model.bean.ViolationInfo;
import refactor.common.base.BaseModel;

import rx.Observable;

public class ViolationModel extends BaseModel {

    public Observable<List<ViolationInfo>> getPayList(QueryInfo queryInfo) {
        Map<String, String> params = new HashMap<>();
        Observable<List<ViolationInfo>> payListByHp;
        // Only MODE_JSZH queries by licence number. Any other mode, including MODE_HPHM or an
        // unset 0, queries by plate type and plate number.
        if (queryInfo.mode == QueryInfo.MODE_JSZH) {
            params.put("jszh", queryInfo.jszh);
            payListByHp = mApi.getPayListByJszh(params);
        } else {
            params.put("hpzl", queryInfo.hpzl);
            params.put("hphm", queryInfo.hphm);
            payListByHp = mApi.getPayListByHp(params);
        }
        return payListByHp;
    }

    public Observable<PayInfo> getPayUrl(String jdsbh) {
        Map<String, String> params = new HashMap<>();
        // The decision number is sent as the single parameter jdsbh.
        params.put("jdsbh", jdsbh);

        return mApi.getPayUrl(params);
    }
}
