/*
 * Carries the outcome of a driving licence lookup: a success flag and the licence. Both start
 * unset (false and null) until their setters run.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.DriverLicence;

public class DrivingLicenceEvent {
    private boolean success;
    private DriverLicence driverLicence;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DriverLicence getDriverLicence() {
        return driverLicence;
    }

    public void setDriverLicence(DriverLicence driverLicence) {
        this.driverLicence = driverLicence;
    }
}
