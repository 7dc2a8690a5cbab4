/*
 * Describes one violation query: a screen title, plate type and number or a licence number, and a
 * mode telling which of these to use.
 */
package refactor.business.violation.model.bean;

import refactor.common.base.BaseBean;

/**
 * 查询信息表
 */

public class QueryInfo implements BaseBean {
    public static final int MODE_HPHM = 1;
    public static final int MODE_JSZH = 2;
    public String title;
    public String hpzl;
    public String hphm;
    public String jszh;
    public int mode;// 1：根据车牌查询违法列表，2：根据驾驶证号查询
}
