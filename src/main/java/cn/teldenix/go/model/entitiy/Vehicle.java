package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 车辆. Cached through LitePal per signed-in user (userId) and passed between screens as a
 * Serializable. status "1" is a car bound to the user, "0" one the server suggests; wcl and wjk
 * are the counts of unhandled and unpaid violations as integer strings.
 */
public class Vehicle extends DataSupport implements Serializable {
    // 号牌号码
    private String hphm;
    // 号牌种类
    private String hpzl;
    // 车主身份证明号码
    private String sfzmhm;
    // 车主身份证明名称
    private String sfzmmc;
    private String status;
    private String wcl;
    private String wjk;
    private String brandImage;
    private String series;
    private long   userId;

    public String getHphm() {
        return hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public String getSfzmmc() {
        return sfzmmc;
    }

    public String getStatus() {
        return status;
    }

    public String getWcl() {
        return wcl;
    }

    public String getWjk() {
        return wjk;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getSeries() {
        return series;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
