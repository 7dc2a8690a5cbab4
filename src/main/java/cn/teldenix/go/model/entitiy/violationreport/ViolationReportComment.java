package cn.teldenix.go.model.entitiy.violationreport;

/**
 * A comment or a like on a report. reportType "0" is a violation report (举报), "1" a report
 * (爆料); type "0" is a text comment, "1" a like and "-1" taking a like back. commentTime is epoch
 * milliseconds as a string.
 */
public class ViolationReportComment {
    private Long   id;
    private Long   reportId;
    private String reportType;
    private String text;
    private String type;
    private long   uid;
    private String commentTime;

    public Long getId() {
        return id;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
