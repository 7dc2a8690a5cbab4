/*
 * Carries a single violation report or supplementary entry between the server and the screens. It
 * holds the reporter's details, the place and time of the violation, and the media. Images, video
 * and cover are Long file ids, which the URL helpers turn into addresses through Util.getFileUrl.
 * String constants fix the accepted values of the jblx and blfs flags and of the report kind, and
 * int constants name the srcType values.
 */
package cn.teldenix.go.model.entitiy.violationreport;

import cn.teldenix.go.utils.Util;

import java.io.Serializable;

public class ViolationReport implements Serializable {

    private String avatar;

    private String nickname;

    private String reportSfzhm; //举报人身份证
    private String reportSjhm; //举报人手机号码
    private String reporter;//举报人姓名
    private String wfxw;//违法行为
    private String location;//当前地点
    private String jblx;//举报类型
    private String wfdz;//违法地点
    private String reportSj;//举报时间
    private String xqms;
    /**
     * ydsl is a primitive long, so it reads 0 when the server omits it, while the Long counters
     * and ids below read null.
     */
    private long ydsl;
    private String zt; //举报状态
    /**
     * Its getter is isViolationReport() and its setter is setViolationReport(), so a JSON mapper
     * that goes through accessors sees the property as "violationReport".
     */
    private boolean isViolationReport; //是否违章举报
    private String districtAdcode; //区code
    private String bldz; //违法地点
    private String blfs; //补录方式
    private String blsj; //补录时间
    private String blzl; //补录资料
    private String cityAdcode;//所在城市
    private String wfxwmc;//名称
    private String wfsj;//违法时间
    private Long dzsl;
    private Long id;
    /**
     * img1 to img3 hold file ids, not URLs. A null value means no image in that slot.
     */
    private Long img1;
    private Long img2;
    private Long img3;
    private Long uid;
    private Long video;
    private Long videoCover;
    private String zjzt;
    /**
     * An int that was never set defaults to 0, which equals TYPE_YJJB, so an unset report reads as
     * that source type.
     */
    private int srcType;

    /**
     * These are the accepted values for srcType, from 0 to 3.
     */
    public static final int TYPE_YJJB = 0;
    public static final int TYPE_LKFX = 1;
    public static final int TYPE_WFBG = 2;
    public static final int TYPE_LNTC = 3;

    public int getSrcType() {
        return srcType;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    /**
     * These two strings name the kind of report. Neither is used inside this class.
     */
    public static final String VIOLATION_TYPE_REPORT = "report";  //违规举报

    public static final String VIOLATION_TYPE_VIOLATION_REPORT = "violation_report"; //违章录入

    /**
     * Pass these to setBlfs. Both are strings, so compare them with equals.
     */
    public static final String BLFS_ANONYMOUS = "0"; //补录方式-匿名
    public static final String BLFS_NOT_ANONYMOUS = "1"; //补录方式-不是匿名

    /**
     * Pass these to setJblx and compare with equals, in the same way as the blfs values.
     */
    public static final String JBLX_ANONYMOUS = "0"; //举报类型-匿名
    public static final String JBLX_NOT_ANONYMOUS = "1"; //举报类型-不匿名

    public String getWfxwmc() {
        return wfxwmc;
    }

    public void setWfxwmc(String wfxwmc) {
        this.wfxwmc = wfxwmc;
    }

    public String getZjzt() {
        return zjzt;
    }

    public void setZjzt(String zjzt) {
        this.zjzt = zjzt;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReportSfzhm() {
        return reportSfzhm;
    }

    public void setReportSfzhm(String reportSfzhm) {
        this.reportSfzhm = reportSfzhm;
    }

    public String getReportSjhm() {
        return reportSjhm;
    }

    public void setReportSjhm(String reportSjhm) {
        this.reportSjhm = reportSjhm;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getWfxw() {
        return wfxw;
    }

    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getJblx() {
        return jblx;
    }

    public void setJblx(String jblx) {
        this.jblx = jblx;
    }

    public String getWfdz() {
        return wfdz;
    }

    public void setWfdz(String wfdz) {
        this.wfdz = wfdz;
    }

    public String getReportSj() {
        return reportSj;
    }

    public void setReportSj(String reportSj) {
        this.reportSj = reportSj;
    }

    public boolean isViolationReport() {
        return isViolationReport;
    }

    public void setViolationReport(boolean violationReport) {
        isViolationReport = violationReport;
    }

    public String getDistrictAdcode() {
        return districtAdcode;
    }

    public void setDistrictAdcode(String districtAdcode) {
        this.districtAdcode = districtAdcode;
    }

    public String getBldz() {
        return bldz;
    }

    public void setBldz(String bldz) {
        this.bldz = bldz;
    }

    public String getBlfs() {
        return blfs;
    }

    public void setBlfs(String blfs) {
        this.blfs = blfs;
    }

    public String getBlsj() {
        return blsj;
    }

    public void setBlsj(String blsj) {
        this.blsj = blsj;
    }

    public String getBlzl() {
        return blzl;
    }

    public void setBlzl(String blzl) {
        this.blzl = blzl;
    }

    public String getCityAdcode() {
        return cityAdcode;
    }

    public void setCityAdcode(String cityAdcode) {
        this.cityAdcode = cityAdcode;
    }

    public Long getDzsl() {
        return dzsl;
    }

    public void setDzsl(Long dzsl) {
        this.dzsl = dzsl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getImg1() {
        return img1;
    }

    public void setImg1(Long img1) {
        this.img1 = img1;
    }

    public Long getImg2() {
        return img2;
    }

    public void setImg2(Long img2) {
        this.img2 = img2;
    }

    public Long getImg3() {
        return img3;
    }

    public void setImg3(Long img3) {
        this.img3 = img3;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getVideo() {
        return video;
    }

    public void setVideo(Long video) {
        this.video = video;
    }

    public Long getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(Long videoCover) {
        this.videoCover = videoCover;
    }

    public String getXqms() {
        return xqms;
    }

    public void setXqms(String xqms) {
        this.xqms = xqms;
    }

    public long getYdsl() {
        return ydsl;
    }

    public void setYdsl(long ydsl) {
        this.ydsl = ydsl;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getWfsj() {
        return wfsj;
    }

    public void setWfsj(String wfsj) {
        this.wfsj = wfsj;
    }

    /**
     * Returns null when no video id was set. Otherwise it turns the id into an address through
     * Util.getFileUrl.
     */
    public String getVideoUrl() {
        return video != null ? Util.getFileUrl(video) : null;
    }

    /**
     * Follows the same rule for the cover image id: null gives null, and any other id goes through
     * Util.getFileUrl.
     */
    public String getCoverUrl() {
        return videoCover != null ? Util.getFileUrl(videoCover) : null;
    }

    /**
     * Both null and 0 count as "no video". For example, video = 0 gives false, and video = 57
     * gives true.
     */
    public boolean isVideo() {
        return !(video == null || video == 0);
    }
}
