package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the server started a trip.
 */
public class StartTripEvent {
}
