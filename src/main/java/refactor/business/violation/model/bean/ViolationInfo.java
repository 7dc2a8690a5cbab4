package refactor.business.violation.model.bean;

import refactor.common.base.BaseBean;

public class ViolationInfo implements BaseBean {

    public int kcl;
    public double fkje;
    public String hpzl;
    public int clbj;
    public int wfjfs;
    public String wfsj;
    public long clsj;
    public String wfxw;
    public String hphm;
    public String wfdz;
    public String cljg;

    /**
     * Pass this value to getPayUrl. It also becomes the order number of the payment page.
     */
    public String jdsbh;// 决定书编号
    public String xh;// xh	违法编号
    public String wfxwmc;//	wfxwmc	违法行为名称
    public String wfdd;//	wfdd	违法地点
    public String wfcjlb;//	wfcjlb	违法摄像头类别
    public double znj;//	znj	滞纳金
    public String znj_remark;//	znj_remark	滞纳金说明
    public int jkbj;//	jkbj	缴款标志
    public String jszh;
    public String bkcl_reason;
}
