/*
 * Holds one city's row for the violation-report screens: its adcode, name, a pinyin spelling and
 * four "0"/"1" flags saying which features are open there. It implements IndexableEntity, so the
 * index list library indexes it by city name and writes the pinyin back through
 * setFieldPinyinIndexBy. Being Serializable, an instance can be handed between screens whole.
 */
package cn.teldenix.go.model.entitiy.violationreport;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市
 */

public class CityEntity implements IndexableEntity, Serializable {
    private String cityAdcode;
    private String cityName;
    /**
     * Stays null until the indexing library supplies a pinyin spelling.
     */
    private String pinyin;// 仅作为对比用的拼音全拼
    private String jbIsopen; //是否开通举报
    private String blIsopen; //是否开通补录
    private String lkIsopen; //是否开通路口
    private String zbIsopen; //是否开通折扣兑换
    /**
     * Compare these with the zbIsopen and lkIsopen strings using equals. Only those two flags have
     * constants; jbIsopen and blIsopen carry the same "0"/"1" form but callers compare them
     * against literals.
     */
    public static final String ZB_IS_NOT_OPEN = "0";
    public static final String ZB_IS_OPEN = "1";
    public static final String LK_IS_NOT_OPEN = "0";
    public static final String LK_IS_OPEN = "1";

    /**
     * pinyin is not a parameter, so a new instance has it null until the library fills it in.
     */
    public CityEntity(String cityAdcode, String cityName, String jbIsopen, String blIsopen, String lkIsopen, String zbIsopen) {
        this.cityAdcode = cityAdcode;
        this.cityName = cityName;
        this.jbIsopen = jbIsopen;
        this.blIsopen = blIsopen;
        this.lkIsopen = lkIsopen;
        this.zbIsopen = zbIsopen;
    }

    public String getZbIsopen() {
        return zbIsopen;
    }

    public void setZbIsopen(String zbIsopen) {
        this.zbIsopen = zbIsopen;
    }

    public String getLkIsopen() {
        return lkIsopen;
    }

    public void setLkIsopen(String lkIsopen) {
        this.lkIsopen = lkIsopen;
    }

    public String getBlIsopen() {
        return blIsopen;
    }

    public void setBlIsopen(String blIsopen) {
        this.blIsopen = blIsopen;
    }

    public String getJbIsopen() {
        return jbIsopen;
    }

    public void setJbIsopen(String jbIsopen) {
        this.jbIsopen = jbIsopen;
    }

    public String getCityAdcode() {
        return cityAdcode;
    }

    public void setCityAdcode(String cityAdcode) {
        this.cityAdcode = cityAdcode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * The index field is cityName itself, so the library groups and sorts entries by the city's
     * name.
     */
    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // Writing the index field overwrites cityName, so anything the library sets here replaces
        // the displayed name.
        this.cityName = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
