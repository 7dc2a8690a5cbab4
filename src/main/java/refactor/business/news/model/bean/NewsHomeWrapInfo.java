/*
 * Holds the three lists that NewsModel.getHomeData zips together: banner items, headline items and
 * the first news page.
 */
package refactor.business.news.model.bean;

import java.util.List;

import refactor.common.base.BaseBean;

/**
 * 资讯首页包装类
 */
public class NewsHomeWrapInfo implements BaseBean {
    public List<NewsInfo> mBannerList;
    public List<NewsInfo> mNewsHead;
    public List<NewsInfo> mNewsList;
}
