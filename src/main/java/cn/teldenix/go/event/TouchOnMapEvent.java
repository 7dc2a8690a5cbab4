package cn.teldenix.go.event;

/**
 * Carries no fields; posted when a finger left the map.
 */
public class TouchOnMapEvent {
}
