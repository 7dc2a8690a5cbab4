/*
 * Holds one entry of the per-user list, with image URL, money, order number and time, all as
 * strings.
 */
package refactor.business.maintain.model.bean;

import refactor.common.base.BaseBean;

public class MyMaintainListInfo implements BaseBean {
    public String imgUrl;
    public String money;
    public String orderNo;
    public String time;
}
