/*
 * Serializable holder for a single setting, cmsUrl, kept as a String with no check on its format.
 */
package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

public class GlobalSetting implements Serializable
{

    private String cmsUrl;

    public String getCmsUrl()
    {
        return cmsUrl;
    }

    public void setCmsUrl(String cmsUrl)
    {
        this.cmsUrl = cmsUrl;
    }
}
