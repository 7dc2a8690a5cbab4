/*
 * Holds one selectable violation behavior for a city: the city's adcode plus the wfxw code and its
 * wfxwmc name. It is Serializable so it can be passed between screens.
 */
package cn.teldenix.go.model.entitiy.violationreport;

import java.io.Serializable;

public class ViolationBehavior implements Serializable{

    private String cityAdcode;//所在城市
    private String wfxw;//违法行为
    private String wfxwmc;//名称

    public String getCityAdcode() {
        return cityAdcode;
    }

    public void setCityAdcode(String cityAdcode) {
        this.cityAdcode = cityAdcode;
    }

    public String getWfxw() {
        return wfxw;
    }

    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    public String getWfxwmc() {
        return wfxwmc;
    }

    public void setWfxwmc(String wfxwmc) {
        this.wfxwmc = wfxwmc;
    }
}
