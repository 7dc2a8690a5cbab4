/*
 * Declares one synchronous lookup that returns RoadTraffic entries for a coordinate.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.Coordinate;
import cn.teldenix.go.model.entitiy.RoadTraffic;

import java.util.List;

public interface IRoadTrafficPresenter {
    List<RoadTraffic> getRoadTraffic(Coordinate coordinate);
}
