package cn.teldenix.go.model.entitiy;

import java.util.List;

/**
 * 路况: a road section with its events and pictures. The summary list carries only the section;
 * events and imgs come with the detail.
 */
public class RoadCondition {
    private RoadSection routeSection;
    private List<Object> events;
    private List<Object> imgs;

    public RoadSection getRouteSection() {
        return routeSection;
    }

    public void setRouteSection(RoadSection routeSection) {
        this.routeSection = routeSection;
    }

    public List<Object> getEvents() {
        return events;
    }

    public void setEvents(List<Object> events) {
        this.events = events;
    }

    public List<Object> getImgs() {
        return imgs;
    }

    public void setImgs(List<Object> imgs) {
        this.imgs = imgs;
    }

    /**
     * 路段. tplColor is a "#rrggbb" colour for the average speed. selected, pinyin and
     * firstLetterPinyin are set by the route selection screen, not by the server.
     */
    public static class RoadSection {
        private long    id;
        private String  vname;
        private String  tplColor;
        private String  avgSpeed;
        private int     eventNum;
        private int     imgNum;
        private boolean selected;
        private String  pinyin;
        private String  firstLetterPinyin;

        public long getId() {
            return id;
        }

        public String getVname() {
            return vname;
        }

        public String getTplColor() {
            return tplColor;
        }

        public String getAvgSpeed() {
            return avgSpeed;
        }

        public int getEventNum() {
            return eventNum;
        }

        public int getImgNum() {
            return imgNum;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getFirstLetterPinyin() {
            return firstLetterPinyin;
        }

        public void setFirstLetterPinyin(String firstLetterPinyin) {
            this.firstLetterPinyin = firstLetterPinyin;
        }
    }
}
