/*
 * Holds one service entry: its TID, used in the detail address, and its image URL.
 */
package refactor.business.maintain.model.bean;

import refactor.common.base.BaseBean;

public class MaintainInfo implements BaseBean {
    /**
     * 服务标识
     */
    public String TID;
    /**
     * 图片地址
     */
    public String TImgUrl;
}
