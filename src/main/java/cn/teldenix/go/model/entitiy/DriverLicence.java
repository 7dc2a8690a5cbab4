/*
 * Plain Serializable holder for one driver licence, with every field kept as a String and only
 * getters and setters. Unlike Car, it does not extend DataSupport, so it is not a LitePal model.
 */
package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

/**
 * 驾驶证信息
 */
public class DriverLicence implements Serializable
{
    private String sfzmhm;
    private String jszh;
    /**
     * Raw status value, with ztCn set through its own setter. Nothing in this class keeps the two
     * in step.
     */
    private String zt;
    // 状态的汉字说明
    private String ztCn;
    private String xm;
    private String fzjg;
    /**
     * Stored as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String ljjf;
    // 最后一次发证日期
    private String qfrq;

    public String getZtCn()
    {
        return ztCn;
    }

    public void setZtCn(String ztCn)
    {
        this.ztCn = ztCn;
    }

    public String getXm()
    {
        return xm;
    }

    public void setXm(String xm)
    {
        this.xm = xm;
    }

    public String getJszh()
    {
        return jszh;
    }

    public void setJszh(String jszh)
    {
        this.jszh = jszh;
    }

    public String getSfzmhm()
    {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm)
    {
        this.sfzmhm = sfzmhm;
    }

    public String getFzjg()
    {
        return fzjg;
    }

    public void setFzjg(String fzjg)
    {
        this.fzjg = fzjg;
    }

    public String getLjjf()
    {
        return ljjf;
    }

    public void setLjjf(String ljjf)
    {
        this.ljjf = ljjf;
    }

    public String getQfrq()
    {
        return qfrq;
    }

    public void setQfrq(String qfrq)
    {
        this.qfrq = qfrq;
    }

    public String getZt()
    {
        return zt;
    }

    public void setZt(String zt)
    {
        this.zt = zt;
    }
}
