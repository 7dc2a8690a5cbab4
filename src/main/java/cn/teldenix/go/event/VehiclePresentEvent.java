/*
 * Each nested type is abstract with no fields, so a poster supplies the values by overriding the
 * getters in an anonymous subclass.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Vehicle;

import java.util.List;

/**
 * Results of the vehicle calls, each posted as an anonymous subclass.
 */
public class VehiclePresentEvent {

    public abstract static class VehicleEvent {
        public abstract List<Vehicle> getVehicleList();

        public abstract boolean isResetOrder();
    }

    /**
     * Has no members; its class alone is the signal.
     */
    public abstract static class RefreshVehicleFailureEvent {
    }

    public abstract static class ServiceCountEvent {
        /**
         * The count comes as a String, not a number, so a subscriber parses it if it needs
         * arithmetic.
         */
        public abstract String getServiceCount();
    }

    /**
     * Both this and MarkedAsNotMyCarEvent name one Vehicle; separate types let a subscriber tell
     * the two actions apart.
     */
    public abstract static class UnBindCarEvent {
        public abstract Vehicle getVehicle();
    }

    public abstract static class MarkedAsNotMyCarEvent {
        public abstract Vehicle getVehicle();
    }
}
