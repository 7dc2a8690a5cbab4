/*
 * Bundles a plate number, a plate type and a page number into one serializable object for the
 * violation list query.
 */
package cn.teldenix.go.model.dto;

import java.io.Serializable;

/**
 * 车辆违章列表查询request的DTO
 */

public class ViolationRequestDTO implements Serializable{
    /*车牌号*/
    private String hphm;

    /*号牌种类*/
    private String hpzl;

    /**
     * This is a primitive int, so it is 0 when it is never set.
     */
    private int page;

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }
}
