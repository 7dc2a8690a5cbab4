/*
 * Retrofit declarations for the content service: a channel list and a content list filtered by an
 * arbitrary query map, both delivered as Rx Observables.
 */
package refactor.net;

import java.util.List;
import java.util.Map;

import refactor.business.news.model.bean.NewsInfo;
import refactor.business.news.model.bean.NewsTabInfo;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CmsRequestApi {

    @GET("channel/list.jspx")
    public Observable<List<NewsTabInfo>> getChannelList();// 头条频道接口

    @GET("content/list.jspx")
    public Observable<List<NewsInfo>> getContentList(@QueryMap Map<String, String> parames);// 头条详情列表


}
