/*
 * Carries a list of advertisements, each a picture address and the page a tap opens; the list is
 * null until setAdvertisementList runs.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Advertisement;

import java.util.List;

public class AdvertisementEvent {
    private List<Advertisement> advertisementList;

    public List<Advertisement> getAdvertisementList() {
        return advertisementList;
    }

    public void setAdvertisementList(List<Advertisement> advertisementList) {
        this.advertisementList = advertisementList;
    }
}
