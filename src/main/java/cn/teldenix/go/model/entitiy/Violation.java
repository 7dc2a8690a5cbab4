/*
 * One violation record with its place, number, points deducted, authorities, fine, late fee and
 * remark, plate type and number, detailed address, and several int flags. It is Serializable and
 * has only getters and setters. Gson maps each field by its Java name except violationType, which
 * uses the key wfcjlb.
 */
package cn.teldenix.go.model.entitiy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 违章
 */
public class Violation implements Serializable
{

    private String jdsbh;

    // 违法地点
    private String wfdd;

    // 编号
    private String xh;

    // 被扣分数
    private int    wfjfs;

    /**
     * Like clbj and jkbj, an int that reads 0 when never set or absent from the JSON, so 0 cannot
     * be told apart from a missing value.
     */
    private int    kcl;

    // 采集机关
    private String cjjg;

    // 罚款金额
    private int    fkje;

    // 号牌种类
    private String hpzl;

    // 发生机关
    private String fsjg;

    private int    clbj;

    /**
     * An int here, while ViolationAddressStatistics holds wfxw as a String, so matching the two
     * needs a conversion.
     */
    private int wfxw;

    /**
     * Kept as a String, and any date or time parsing is left to the caller.
     */
    private String wfsj;

    private String wfxwmc;

    // 滞纳金
    private double znj;

    private int    jkbj;

    // 号牌号码
    private String hphm;

    // 违法的详细地址
    private String wfdz;

    // 滞纳金备注
    private String znj_remark;

    /**
     * Underscore names such as this one and znj_remark are matched by Gson exactly as written.
     */
    private String bkcl_reason;

    /**
     * The key wfcjlb is fixed by the annotation, so the Java field can be renamed without touching
     * the JSON, while changing the annotation changes the expected key.
     */
    @SerializedName("wfcjlb")
    private String  violationType;

    public String getViolationType() {
        return violationType;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }

    public String getBkcl_reason()
    {
        return bkcl_reason;
    }

    public void setBkcl_reason(String bkcl_reason)
    {
        this.bkcl_reason = bkcl_reason;
    }

    public String getZnj_remark()
    {
        return znj_remark;
    }

    public void setZnj_remark(String znj_remark)
    {
        this.znj_remark = znj_remark;
    }

    public String getJdsbh()
    {
        return jdsbh;
    }

    public void setJdsbh(String jdsbh)
    {
        this.jdsbh = jdsbh;
    }

    public String getXh()
    {
        return xh;
    }

    public void setXh(String xh)
    {
        this.xh = xh;
    }

    public String getCjjg()
    {
        return cjjg;
    }

    public void setCjjg(String cjjg)
    {
        this.cjjg = cjjg;
    }

    public String getFsjg()
    {
        return fsjg;
    }

    public void setFsjg(String fsjg)
    {
        this.fsjg = fsjg;
    }

    /**
     * Returns a double while fkje is an int, so adding the fine and the late fee gives a double.
     */
    public double getZnj()
    {
        return znj;
    }

    public void setZnj(double znj)
    {
        this.znj = znj;
    }

    public int getClbj()
    {
        return clbj;
    }

    public void setClbj(int clbj)
    {
        this.clbj = clbj;
    }

    public int getJkbj()
    {
        return jkbj;
    }

    public void setJkbj(int jkbj)
    {
        this.jkbj = jkbj;
    }

    public int getFkje()
    {
        return fkje;
    }

    public void setFkje(int fkje)
    {
        this.fkje = fkje;
    }

    public String getHphm()
    {
        return hphm;
    }

    public void setHphm(String hphm)
    {
        this.hphm = hphm;
    }

    public String getHpzl()
    {
        return hpzl;
    }

    public void setHpzl(String hpzl)
    {
        this.hpzl = hpzl;
    }

    public int getKcl()
    {
        return kcl;
    }

    public void setKcl(int kcl)
    {
        this.kcl = kcl;
    }

    public String getWfdd()
    {
        return wfdd;
    }

    public void setWfdd(String wfdd)
    {
        this.wfdd = wfdd;
    }

    public String getWfdz()
    {
        return wfdz;
    }

    public void setWfdz(String wfdz)
    {
        this.wfdz = wfdz;
    }

    public int getWfjfs()
    {
        return wfjfs;
    }

    public void setWfjfs(int wfjfs)
    {
        this.wfjfs = wfjfs;
    }

    public String getWfsj()
    {
        return wfsj;
    }

    public void setWfsj(String wfsj)
    {
        this.wfsj = wfsj;
    }

    public int getWfxw()
    {
        return wfxw;
    }

    public void setWfxw(int wfxw)
    {
        this.wfxw = wfxw;
    }

    public String getWfxwmc()
    {
        return wfxwmc;
    }

    public void setWfxwmc(String wfxwmc)
    {
        this.wfxwmc = wfxwmc;
    }

}
