package cn.teldenix.go.model.entitiy;

/**
 * 广告: picurl is the picture to show, jumpurl the page opened when it is tapped.
 */
public class Advertisement {
    private String picurl;
    private String jumpurl;

    public String getPicurl() {
        return picurl;
    }

    public String getJumpurl() {
        return jumpurl;
    }
}
