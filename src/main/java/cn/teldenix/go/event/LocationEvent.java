package cn.teldenix.go.event;

public class LocationEvent {

    /**
     * Carries no fields; posted when a new location fix was stored in
     * GoApplication.currentLocation.
     */
    public static class CurrentLocation {
    }
}
