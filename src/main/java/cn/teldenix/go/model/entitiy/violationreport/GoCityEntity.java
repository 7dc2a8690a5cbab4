/*
 * Shares the currently chosen CityEntity between parts of the app. setCityEntity stores the city
 * and pushes it through a PublishSubject. A PublishSubject replays nothing, so a late subscriber
 * to getCity misses earlier picks and should read getCityValue for the current one.
 */
package cn.teldenix.go.model.entitiy.violationreport;

import rx.Observable;
import rx.subjects.PublishSubject;

public class GoCityEntity {
    private PublishSubject<CityEntity> subject;

    private CityEntity cityEntity;

    public GoCityEntity() {
        this.subject = PublishSubject.create();
    }

    public void setCityEntity(CityEntity cityEntity) {
        this.cityEntity = cityEntity;
        // The field is stored before emitting, so a subscriber that calls getCityValue inside
        // onNext sees the new city.
        subject.onNext(cityEntity);
    }

    public CityEntity getCityValue() {
        return cityEntity;
    }

    public Observable<CityEntity> getCity() {
        return subject;
    }
}
