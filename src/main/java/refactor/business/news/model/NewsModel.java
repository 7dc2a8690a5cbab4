/*
 * Builds content-list queries to the CmsRequestApi and combines three of them for the home tab.
 * Each content query goes through the four-argument getContentList, which joins channel and type
 * ids with commas into a parameter map. The helpers fix the channel, the type id, the start offset
 * and the recommend flag. getHomeData zips the banner, headline and first-page requests into one
 * NewsHomeWrapInfo.
 */
package refactor.business.news.model;

import cn.teldenix.go.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import refactor.business.news.model.bean.NewsHomeWrapInfo;
import refactor.business.news.model.bean.NewsInfo;
import refactor.business.news.model.bean.NewsTabInfo;
import refactor.common.base.BaseModel;
import refactor.net.CmsRequestApi;
import refactor.net.NetManager;

import rx.Observable;
import rx.functions.Func3;

/**
 * 资讯Model
 */
public class NewsModel extends BaseModel {
    public static final String HOME_BANNER_CHANNEL_ID = "76";

    public static final String TYPE_ID_NORMAL = "1";
    public static final String TYPE_ID_PICTURE = "2";
    public static final String TYPE_ID_FOCUS = "3";
    public static final String TYPE_ID_HEAD = "4";

    private CmsRequestApi mCmsApi = NetManager.getInstance().getCmsApi();

    public Observable<List<NewsTabInfo>> getChannelList() {
        return mCmsApi.getChannelList();
    }

    /**
     * A null or empty id list leaves its key out of the map; for example ids ["5","7"] become
     * channelIds="5,7", and lastIndex 20 becomes first="20".
     */
    public Observable<List<NewsInfo>> getContentList(List<String> ids, List<String> typeIds, int lastIndex, int recommend) {
        Map<String, String> params = new HashMap<>();
        if (ids != null && !ids.isEmpty()) {
            String strId = StringUtils.join(ids.toArray(new String[0]), ",");
            params.put("channelIds", strId);
        }
        if (typeIds != null && !typeIds.isEmpty()) {
            String strTypeId = StringUtils.join(typeIds.toArray(new String[0]), ",");
            params.put("typeIds", strTypeId);
        }
        params.put("recommend", recommend + "");
        params.put("first", lastIndex + "");
        return mCmsApi.getContentList(params);
    }

    /**
     * Picture-type items for one channel starting at lastIndex, with recommend 0; NewsPresenter
     * pages its list with this.
     */
    public Observable<List<NewsInfo>> getContentList(String id, int lastIndex) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        List<String> typeIds = new ArrayList<>();
        typeIds.add(TYPE_ID_PICTURE);
        return getContentList(ids, typeIds, lastIndex, 0);
    }

    /**
     * Banner items always come from the fixed channel 76, with recommend set to 1 and offset 0.
     */
    public Observable<List<NewsInfo>> getBannerList() {
        List<String> ids = new ArrayList<>();
        ids.add(HOME_BANNER_CHANNEL_ID);
        List<String> typeIds = new ArrayList<>();
        typeIds.add(TYPE_ID_PICTURE);
        return getContentList(ids, typeIds, 0, 1);
    }

    /**
     * Head-type items for the given channel, first page only.
     */
    public Observable<List<NewsInfo>> getHeadList(String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        List<String> typeIds = new ArrayList<>();
        typeIds.add(TYPE_ID_HEAD);
        return getContentList(ids, typeIds, 0, 0);
    }

    /**
     * zip emits once all three requests have emitted, so if any one fails the combined Observable
     * fails and no part of the home data arrives.
     */
    public Observable<NewsHomeWrapInfo> getHomeData(String id) {
        return Observable.zip(getBannerList(), getHeadList(id), getContentList(id, 0),
                new Func3<List<NewsInfo>, List<NewsInfo>, List<NewsInfo>, NewsHomeWrapInfo>() {
                    @Override
                    public NewsHomeWrapInfo call(List<NewsInfo> bannerList, List<NewsInfo> headList, List<NewsInfo> newsList) {
                        NewsHomeWrapInfo wrapInfo = new NewsHomeWrapInfo();
                        wrapInfo.mBannerList = bannerList;
                        wrapInfo.mNewsHead = headList;
                        wrapInfo.mNewsList = newsList;
                        return wrapInfo;
                    }
                });
    }

}
