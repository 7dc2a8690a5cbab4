/*
 * One channel tab; id 75 marks the home tab, which also loads banner and headline.
 */
package refactor.business.news.model.bean;

import refactor.common.base.BaseBean;

/**
 * 资讯顶部Tab
 */
public class NewsTabInfo implements BaseBean {
    public final static String HOME_ID = "75";
    public String id;
    public String name;

    public boolean isHomePage() {
        return HOME_ID.equals(id);
    }
}
