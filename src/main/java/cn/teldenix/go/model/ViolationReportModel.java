/*
 * Declares Retrofit endpoints for the report feature: lists, details, comments, submissions and
 * prize claims, each returning an RxJava Observable. The paths report/baoliao and report/jubao
 * each serve a GET for listing and a POST for submitting. The path report/comment serves a GET for
 * reading and a POST used both for commenting and for liking.
 */
package cn.teldenix.go.model;

import cn.teldenix.go.model.dto.ViolationReportCommentDTO;
import cn.teldenix.go.model.dto.ViolationReportIndexDataDTO;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReportComment;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReporter;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ViolationReportModel {

    /**
     * 获取分享评论列表
     *
     * @param reportId   需要查看的分享的id
     * @param reportType 需要查看的类型
     * @param commentId  选中的评论的id
     * @return 评论列表及点赞状态
     */
    @GET("report/comment")
    Observable<ViolationReportCommentDTO> getComment(@Query("reportId") Long reportId, @Query("reportType") String reportType,
                                                     @Query("commentId") Long commentId);


    /**
     * 对分享进行评论
     *
     * @param comment 分享评论的内容
     * @return 提交后的评论
     */
    @POST("report/comment")
    Observable<ViolationReportComment> addComment(@Body ViolationReportComment comment);


    /**
     * 获取我自己提交上去的违章报料列表
     *
     * @param lastId 刷新的锚点
     * @return 返回对应的数据，按照时间排序，从新到旧
     */
    @GET("report/mybl")
    Observable<List<ViolationReport>> getMyReportList(@Query("lastId") Long lastId);

    /**
     * 获取我自己提交上去的违章举报列表
     *
     * @param lastId 刷新的锚点
     * @return 返回对应的数据，按时间排序，从新到旧
     */
    @GET("report/myjb")
    Observable<List<ViolationReport>> getMyViolationReportList(@Query("lastId") Long lastId);

    /**
     * 获取违章报料列表
     *
     * @param paramsMap 查询参数
     * @return 违章报料列表
     */
    @GET("report/baoliao")
    Observable<List<ViolationReport>> getrReportList(@QueryMap Map<String, String> paramsMap);

    /**
     * 获取违章举报列表
     *
     * @param paramsMap 查询参数
     * @return 违章举报列表
     */
    @GET("report/jubao")
    Observable<List<ViolationReport>> getrViolationReportList(@QueryMap Map<String, String> paramsMap);

    /**
     * 提交违章报料
     *
     * @param report 违章报料对象
     * @return 返回成功或失败
     */
    @POST("report/baoliao")
    Observable<Void> submitReport(@Body ViolationReport report);

    /**
     * Shares the POST path and body type with addComment, so a like or dislike differs from a
     * comment only in the fields set on the body object.
     */
    @POST("report/comment")
    Observable<ViolationReportComment> likeOrDislikeReport(@Body ViolationReportComment agree);

    @GET("report/reporter")
    Observable<ViolationReporter> getViolationReporterInfo();

    @POST("report/jubao")
    Observable<Void> submitViolationReport(@Body ViolationReport report);

    /**
     * Takes a primitive long, so the id is always sent; the Long ids in getComment can be null,
     * and Retrofit then leaves them out of the query.
     */
    @GET("report/detail")
    Observable<ViolationReport> getViolationReportDetail(@Query("id") long id);

    /**
     * One call returns several report lists plus notices for the given city code.
     */
    @GET("report/appIndex")
    Observable<ViolationReportIndexDataDTO> getViolationReportIndexData(@Query("cityAdcode") String cityAdcode);

    @GET("report/myjbAward")
    Observable<List<ViolationReport>> getMyPrizedViolationReport();

    /**
     * Each entry is a loose string map rather than a typed entity, so its keys are read by name.
     */
    @GET("report/allCitys")
    Observable<List<Map<String, String>>> getAllCities();

    /**
     * Filtered by the same cityAdcode value that getViolationReportIndexData takes.
     */
    @GET("report/wfxw")
    Observable<List<Map<String, String>>> getWfxw(@Query("cityAdcode") String cityAdcode);

    /**
     * Both account parameters are plain query values, and Retrofit omits any that is null, so one
     * can be sent without the other.
     */
    @GET("report/getAward")
    Observable<Void> getPrize(@Query("zfbAccount") String zfbAccount,
                              @Query("unionpayAccount") String unionpayAccount);
}
