/*
 * Pairs a MyVehicle with a long value stored under njrq.
 */
package cn.teldenix.go.model.dto;

import cn.teldenix.go.model.entitiy.MyVehicle;

public class MyCayInfoDTO {

    private MyVehicle userVehicle;

    /**
     * This is a primitive long, so it reads 0 rather than null when it is never set.
     */
    private long njrq;

    public MyVehicle getUserVehicle() {
        return userVehicle;
    }

    public void setUserVehicle(MyVehicle userVehicle) {
        this.userVehicle = userVehicle;
    }

    public long getNjrq() {
        return njrq;
    }

    public void setNjrq(long njrq) {
        this.njrq = njrq;
    }
}
