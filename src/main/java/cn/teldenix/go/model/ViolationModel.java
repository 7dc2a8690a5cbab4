package cn.teldenix.go.model;

import cn.teldenix.go.model.entitiy.PaymentDepartment;
import cn.teldenix.go.model.entitiy.Province;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.model.entitiy.ViolationAddressComment;
import cn.teldenix.go.model.entitiy.ViolationAddressStatistics;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 违章模块Api
 */
public interface ViolationModel {

    /**
     * 查询车辆违章情况
     */
    @GET("v2/getVioList")
    Call<List<Violation>> getViolationList(@QueryMap Map<String, String> hpCombinationMap);

    /**
     * 查询交款部门
     */
    @GET("getJkdwList")
    Call<List<PaymentDepartment>> getPaymentDepartment(@Query("city") String city);


    /**
     * 查询交款部门 改进版
     */
    @GET("v2/getJkdwList")
    Observable<List<PaymentDepartment>> getPaymentDepartmentImproved(@Query("city") String city);

    /**
     * 查询交款地址
     */
    @GET("v2/getPayUrl")
    Observable<Map<String, String>> getPaymentUrlWithJdsbh(@QueryMap Map<String, String> jdsbhParams);


    /**
     * 查询交款信息
     */
    @GET("dealVio")
    Call<Map<String,String>> getViolationPaymentInfo(@QueryMap Map<String, String> paramsMap);


    /**
     * 获取所有支持查询的省份和对应的城市
     */
    @GET("getProvinces")
    Observable<List<Province>> getProvinceAndCity();

    /**
     * 查询违章点列表
     */
    @GET("getVioPlaceDatum")
    Call<List<ViolationAddressStatistics>> getViolationAddressStatistics(@QueryMap Map<String, String> paramsMap);


    /**
     * 给违章点添加评论
     */
    @GET("doSaveVioplaceComment")
    Call<Void> addCommentForViolationAddress(@QueryMap Map<String, String> paramsMap);


    /**
     * 查询违章地址已有的评论
     */
    @GET("getVioplaceCommentList")
    Call<List<ViolationAddressComment>> getCommentList(@Query("cjjg") String cjjg, @Query("wfdd") String wfdd, @Query("page") int page);


    /**
     * 记录用户跳转支付
     */
    @GET("recordJumpPay")
    Call<Map<String, String>> getRecordJumpPay(@QueryMap Map<String, String> paramsMap);


    /**
     * 记录用户支付完成
     */
    @GET("doFinishPay")
    Call<ResponseBody> doFinishPay(@QueryMap Map<String, String> paramsMap);


}
