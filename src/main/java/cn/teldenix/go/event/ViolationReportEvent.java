package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.violationreport.CityEntity;

public class ViolationReportEvent {

    /**
     * Posted when the user picked another city.
     */
    public static class CityChanged {
        private CityEntity city;

        public CityEntity getCity() {
            return city;
        }

        public void setCity(CityEntity city) {
            this.city = city;
        }
    }

    /**
     * Carries no fields; a report was added or changed, so the report home page reloads.
     */
    public static class NeedRefreshViolationReportMainPage {
    }
}
