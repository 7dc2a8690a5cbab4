package cn.teldenix.go.event;

import java.util.List;

/**
 * The newest app version as the server reports it: version, minimum supported version, APK
 * address and the lines describing what changed.
 */
public class AppVersionEvent {
    private String latestAppVersion;
    private String minVer;
    private String apkUrl;
    private List<String> updateContentList;

    public String getLatestAppVersion() {
        return latestAppVersion;
    }

    public void setLatestAppVersion(String latestAppVersion) {
        this.latestAppVersion = latestAppVersion;
    }

    public String getMinVer() {
        return minVer;
    }

    public void setMinVer(String minVer) {
        this.minVer = minVer;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public List<String> getUpdateContentList() {
        return updateContentList;
    }

    public void setUpdateContentList(List<String> updateContentList) {
        this.updateContentList = updateContentList;
    }
}
