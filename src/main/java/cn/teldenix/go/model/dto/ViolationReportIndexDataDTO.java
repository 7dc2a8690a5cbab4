/*
 * Groups four ViolationReport lists and one list of notices, the shape that
 * getViolationReportIndexData returns for a city.
 */
package cn.teldenix.go.model.dto;

import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReportNotice;

import java.util.List;

public class ViolationReportIndexDataDTO {

    /**
     * Every list here is null until it is set, so a section missing from the response leaves its
     * list null rather than empty.
     */
    private List<ViolationReport> yjjb;

    private List<ViolationReport> lkfx;

    private List<ViolationReport> wfbg;

    private List<ViolationReport> lntc;

    /**
     * Unlike the four lists above, this one holds ViolationReportNotice items.
     */
    private List<ViolationReportNotice> reportNotice;

    /**
     * The getters hand back the stored list itself, so changes made through it alter this object.
     */
    public List<ViolationReport> getYjjb() {
        return yjjb;
    }

    public void setYjjb(List<ViolationReport> yjjb) {
        this.yjjb = yjjb;
    }

    public List<ViolationReport> getLkfx() {
        return lkfx;
    }

    public void setLkfx(List<ViolationReport> lkfx) {
        this.lkfx = lkfx;
    }

    public List<ViolationReport> getWfbg() {
        return wfbg;
    }

    public void setWfbg(List<ViolationReport> wfbg) {
        this.wfbg = wfbg;
    }

    public List<ViolationReport> getLntc() {
        return lntc;
    }

    public void setLntc(List<ViolationReport> lntc) {
        this.lntc = lntc;
    }

    public List<ViolationReportNotice> getReportNotice() {
        return reportNotice;
    }

    public void setReportNotice(List<ViolationReportNotice> reportNotice) {
        this.reportNotice = reportNotice;
    }
}
