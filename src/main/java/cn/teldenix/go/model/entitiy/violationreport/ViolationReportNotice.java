package cn.teldenix.go.model.entitiy.violationreport;

/**
 * A notice on the report home page; isUrl "1" means tapping it opens url.
 */
public class ViolationReportNotice {
    private String text;
    private String url;
    private String isUrl;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getIsUrl() {
        return isUrl;
    }
}
