/*
 * One road a user can pick, with its id and name as Gson maps them, two pinyin strings, the city
 * and district adcodes, and a selected flag kept on the object.
 */
package cn.teldenix.go.model.entitiy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 道路选择
 */
public class RouteSelection implements Serializable
{

    private String firstLetterPinyin;

    private String pinyin;

    private  String cityAdcode;

    private String districtAdcode;

    /**
     * The JSON key name fills routeName and the key id fills routeId, so {"id": 7, "name": "X"}
     * gives routeId 7 and routeName "X". Gson output uses the same two keys.
     */
    @SerializedName("name")
    private String routeName;

    @SerializedName("id")
    private long   routeId;

    /**
     * Not annotated, so Gson reads and writes it as selected. It is false until set, including
     * after parsing JSON that lacks the key.
     */
    private   boolean selected;

    public String getFirstLetterPinyin()
    {
        return firstLetterPinyin;
    }

    public void setFirstLetterPinyin(String firstLetterPinyin)
    {
        this.firstLetterPinyin = firstLetterPinyin;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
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

    public String getRouteName()
    {
        return routeName;
    }

    public void setRouteName(String routeName)
    {
        this.routeName = routeName;
    }

    public long getRouteId()
    {
        return routeId;
    }

    public void setRouteId(long routeId)
    {
        this.routeId = routeId;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
