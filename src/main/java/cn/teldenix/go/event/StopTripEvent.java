package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the server ended a trip.
 */
public class StopTripEvent {
}
