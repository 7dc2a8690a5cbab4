/*
 * Declares route listing by a frequency filter, adding, listing and deleting user paths, and
 * starting and stopping trips.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.Path;

import java.util.Map;

public interface IRoutePresenter {
    void getRouteList(String frequencyFilter);
    void addPath(Map dataMap);
    void getUserPath();

    void deleteUserPath(Path path);

    /**
     * Starting a trip takes a map, while stopping one takes only the trip number string.
     */
    void startTrip(Map tripNo);
    void stopTrip(String tripNo);
}
