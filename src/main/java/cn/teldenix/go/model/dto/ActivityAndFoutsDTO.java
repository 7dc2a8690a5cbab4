/*
 * Carries a distance string, a list of FsActivity entries and one FoursInfo together as a single
 * serializable object.
 */
package cn.teldenix.go.model.dto;

import cn.teldenix.go.model.entitiy.FoursInfo;
import cn.teldenix.go.model.entitiy.FsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if FsActivity and FoursInfo are Serializable
 * too, or if those fields are null.
 */
public class ActivityAndFoutsDTO implements Serializable {

    private String distance;

    private List<FsActivity> activity;

    private FoursInfo fsInfo;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<FsActivity> getActivity() {
        return activity;
    }

    public void setActivity(List<FsActivity> activity) {
        this.activity = activity;
    }

    public FoursInfo getFsInfo() {
        return fsInfo;
    }

    public void setFsInfo(FoursInfo fsInfo) {
        this.fsInfo = fsInfo;
    }
}
