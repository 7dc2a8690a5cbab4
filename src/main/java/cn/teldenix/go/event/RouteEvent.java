/*
 * Carries a list of RouteSelection choices, set through setRouteSelectionList and null before
 * that.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.RouteSelection;

import java.util.List;

public class RouteEvent {
    private List<RouteSelection> routeSelectionList;

    public void setRouteSelectionList(List<RouteSelection> routeSelectionList) {
        this.routeSelectionList = routeSelectionList;
    }
}
