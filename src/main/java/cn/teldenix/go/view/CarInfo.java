/*
 * Serializable holder for one vehicle's summary: the plate number, fines paid, points deducted and
 * the number of unhandled violations. It is read and written through plain getters and setters
 * with no checks.
 */
package cn.teldenix.go.view;

import java.io.Serializable;

/**
 * 添加车辆的不同状态
 */

public class CarInfo implements Serializable{

    private String carNumber;// 车牌号

    /**
     * Stored as long, while the score and the violation count are int.
     */
    private long punishedMoney;// 已缴纳罚款

    private int punishedScore; // 已缴纳罚分

    private int unHandledViolation; // 未缴纳违章

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public long getPunishedMoney() {
        return punishedMoney;
    }

    public void setPunishedMoney(long punishedMoney) {
        this.punishedMoney = punishedMoney;
    }

    public int getPunishedScore() {
        return punishedScore;
    }

    public void setPunishedScore(int punishedScore) {
        this.punishedScore = punishedScore;
    }

    public int getUnHandledViolation() {
        return unHandledViolation;
    }

    public void setUnHandledViolation(int unHandledViolation) {
        this.unHandledViolation = unHandledViolation;
    }
}
