package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

/**
 * A promotion of a 4S dealer: the text shown and the page it links to.
 */
public class FsActivity implements Serializable {
    private String activityText;
    private String activityUrl;

    public String getActivityText() {
        return activityText;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
