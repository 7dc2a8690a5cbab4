package cn.teldenix.go.event;

/**
 * Result of asking for a violation's payment link. evenFor names the screen that asked, so only
 * that screen acts on it.
 */
public class ViolationHandleUrlEvent {
    private String evenFor;
    private boolean success;
    private String jkUrl;
    private String jdsbh;

    public String getEvenFor() {
        return evenFor;
    }

    public void setEvenFor(String evenFor) {
        this.evenFor = evenFor;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getJkUrl() {
        return jkUrl;
    }

    public void setJkUrl(String jkUrl) {
        this.jkUrl = jkUrl;
    }

    public String getJdsbh() {
        return jdsbh;
    }

    public void setJdsbh(String jdsbh) {
        this.jdsbh = jdsbh;
    }
}
