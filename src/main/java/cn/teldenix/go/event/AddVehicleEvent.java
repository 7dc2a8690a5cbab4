package cn.teldenix.go.event;

/**
 * Posted when binding a car succeeded; the nested Failure when it did not.
 */
public class AddVehicleEvent {

    public abstract static class Failure {
    }
}
