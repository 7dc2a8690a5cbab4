/*
 * Groups the traffic condition results as nested classes, so a subscriber picks the one it wants
 * by class alone. The data-bearing ones are mutable holders whose fields stay null until their
 * setter runs.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.RoadCondition;

import java.util.List;

/**
 * Results of the traffic condition calls. Types without fields signal by their arrival alone.
 */
public class TrafficConditionEvent {

    /**
     * Carries a single RoadCondition rather than a list.
     */
    public static class TrafficConditionDetail {
        private RoadCondition roadCondition;

        public RoadCondition getRoadCondition() {
            return roadCondition;
        }

        public void setRoadCondition(RoadCondition roadCondition) {
            this.roadCondition = roadCondition;
        }
    }

    /**
     * Carries no cause; a subscriber learns only that the summary failed.
     */
    public static class TrafficConditionSummaryFailure {
    }

    /**
     * The nested class shares its name with the entity it wraps, so the field and accessors spell
     * out the entity's full package to avoid the clash.
     */
    public static class HomeAndOfficeAddress {
        private cn.teldenix.go.model.entitiy.HomeAndOfficeAddress homeAndOfficeAddress;

        public cn.teldenix.go.model.entitiy.HomeAndOfficeAddress getHomeAndOfficeAddress() {
            return homeAndOfficeAddress;
        }

        public void setHomeAndOfficeAddress(cn.teldenix.go.model.entitiy.HomeAndOfficeAddress homeAndOfficeAddress) {
            this.homeAndOfficeAddress = homeAndOfficeAddress;
        }
    }

    /**
     * Posted after the home and office address was saved; roadConditionType is "goHome" or
     * "goWork".
     */
    public static class SetHomeAndOfficeAddress {
        private String roadConditionType;

        public void setRoadConditionType(String roadConditionType) {
            this.roadConditionType = roadConditionType;
        }
    }

    /**
     * Carries the recommended road sections for the way home, as RoadCondition.RoadSection items.
     */
    public static class RecommendRoadSectionForGoingHome {
        private List<RoadCondition.RoadSection> recommendRoadSection;

        public List<RoadCondition.RoadSection> getRecommendRoadSection() {
            return recommendRoadSection;
        }

        public void setRecommendRoadSection(List<RoadCondition.RoadSection> recommendRoadSection) {
            this.recommendRoadSection = recommendRoadSection;
        }
    }

    /**
     * Same shape as the going-home type; the separate class lets a subscriber tell the two
     * directions apart.
     */
    public static class RecommendRoadSectionForGoingToOffice {
        private List<RoadCondition.RoadSection> recommendRoadSection;

        public List<RoadCondition.RoadSection> getRecommendRoadSection() {
            return recommendRoadSection;
        }

        public void setRecommendRoadSection(List<RoadCondition.RoadSection> recommendRoadSection) {
            this.recommendRoadSection = recommendRoadSection;
        }
    }

    /**
     * Field-less marker for the homeward direction; its partner below marks the office direction.
     */
    public static class AddInterestedRoadSectionForGoingHome {
    }

    public static class AddInterestedRoadSectionForGoingToOffice {
    }

    public static class RefreshAllViewPager {
    }

    /**
     * StartTrip and StopTrip are distinct classes from the top-level StartTripEvent and
     * StopTripEvent, despite the similar names.
     */
    public static class StartTrip {
    }

    public static class StopTrip {
    }
}
