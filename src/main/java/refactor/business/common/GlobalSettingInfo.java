/*
 * Bean carrying three URL strings from the global settings request.
 */
package refactor.business.common;

import refactor.common.base.BaseBean;

public class GlobalSettingInfo implements BaseBean {
    public String cmsUrl;
    public String tcListUrl;
    public String tcDetailUrl;
}
