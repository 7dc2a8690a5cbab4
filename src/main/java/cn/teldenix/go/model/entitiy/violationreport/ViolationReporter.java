/*
 * Holds a reporter's stored identity and payout details: id card number, phone, name,
 * unionpayAccount and zfbAccount, tied to a user by uid. Unlike the other entities in this package
 * it does not implement Serializable, so it cannot be put into a Bundle or Intent as a
 * Serializable extra.
 */
package cn.teldenix.go.model.entitiy.violationreport;

public class ViolationReporter {

    /**
     * The record's own id. It is separate from uid, and both are boxed, so either can be null when
     * absent.
     */
    private Long id;

    private String reportSfzhm; //举报人身份证

    private String reportSjhm; //举报人手机号码

    private String reporter;

    private String unionpayAccount; //银联账号

    private String zfbAccount;

    private Long uid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUnionpayAccount() {
        return unionpayAccount;
    }

    public void setUnionpayAccount(String unionpayAccount) {
        this.unionpayAccount = unionpayAccount;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }
}
