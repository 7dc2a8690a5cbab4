/*
 * Plain data holder for one news item; NewsFragment opens its url in a web view.
 */
package refactor.business.news.model.bean;

import refactor.common.base.BaseBean;

/**
 * 资讯
 */
public class NewsInfo implements BaseBean {
    public String title;
    public String url;
    public String releaseDate;
    public String typeImg;
    public String views;
    public String comments;
}
