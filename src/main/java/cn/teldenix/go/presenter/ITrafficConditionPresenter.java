/*
 * Declares fetching home and office addresses and recommended road sections for each direction. It
 * also covers marking sections of interest by id and type, reading section detail, and starting or
 * stopping a trip.
 */
package cn.teldenix.go.presenter;

import java.util.List;

public interface ITrafficConditionPresenter {
    void getHomeAndOfficeAddress();

    void getRecommendRoadSectionForGoingToOffice();

    void getRecommendRoadSectionForGoingHome();

    void setInterestedRoadSection(List<Long> ids, String type);

    void getTrafficConditionDetail(long roadSectionId);

    void stopTrip();

    void startTrip(String type);
}
