package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

/**
 * A service on the home grid. type "native" keeps an action key in url, "html" and "auth" a page
 * address. isNew "1" marks it new, status "2" in maintenance. allService marks the local "全部"
 * cell and is not sent by the server.
 */
public class GoService implements Serializable {
    private String  name;
    private String  icon;
    private String  isNew;
    private String  status;
    private String  type;
    private String  url;
    private boolean allService;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAllService() {
        return allService;
    }

    public void setAllService(boolean allService) {
        this.allService = allService;
    }
}
