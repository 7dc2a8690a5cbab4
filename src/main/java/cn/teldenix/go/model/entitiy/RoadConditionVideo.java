/*
 * One road-condition video point: a play address, a cover image, a title, the city and district
 * adcodes it belongs to, and a ysId. Every field is a String with no checks.
 */
package cn.teldenix.go.model.entitiy;

/**
 * 路况视频点
 */
public class RoadConditionVideo
{
    /**
     * Held as given. Nothing here checks that it or videoCoverUrl is well formed, and both are
     * null until set.
     */
    private String playUrl;

    /**
     * Stored as text alongside districtAdcode, and this class does not relate the two.
     */
    private String cityAdcode;

    private String districtAdcode;

    private String title;

    private String videoCoverUrl;

    private String ysId;

    public String getPlayUrl()
    {
        return playUrl;
    }

    public void setPlayUrl(String playUrl)
    {
        this.playUrl = playUrl;
    }

    public String getCityAdcode()
    {
        return cityAdcode;
    }

    public void setCityAdcode(String cityAdcode)
    {
        this.cityAdcode = cityAdcode;
    }

    public String getDistrictAdcode()
    {
        return districtAdcode;
    }

    public void setDistrictAdcode(String districtAdcode)
    {
        this.districtAdcode = districtAdcode;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getVideoCoverUrl()
    {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl)
    {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getYsId()
    {
        return ysId;
    }

    public void setYsId(String ysId)
    {
        this.ysId = ysId;
    }
}
