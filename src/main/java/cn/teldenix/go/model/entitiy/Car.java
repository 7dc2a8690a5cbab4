/*
 * Holds one vehicle's plate, fine and penalty-point totals and unhandled violation count.
 * Extending LitePal's DataSupport lets it be stored in the local database, and being Serializable
 * lets it be passed as a whole object.
 */
package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 车辆信息
 */
public class Car extends DataSupport implements Serializable
{

    /**
     * Stored as given with no checks. Like every String field here it is null until set, while the
     * numeric totals default to 0.
     */
    private String carType;

    // 车牌
    private String carNumber;
    // 罚款总额
    private long   punishedMoney;
    // 罚分总额
    private int    punishedScore;
    // 未处理违章笔数
    private int    unHandledViolation;
    /**
     * 车牌后6位或身份证后六位
     */
    private String last6CharacterOfId;

    public String getCarType()
    {
        return carType;
    }

    public void setCarType(String carType)
    {
        this.carType = carType;
    }

    public String getCarNumber()
    {
        return carNumber;
    }

    public void setCarNumber(String carNumber)
    {
        this.carNumber = carNumber;
    }

    public long getPunishedMoney()
    {
        return punishedMoney;
    }

    public void setPunishedMoney(long punishedMoney)
    {
        this.punishedMoney = punishedMoney;
    }

    public int getPunishedScore()
    {
        return punishedScore;
    }

    public void setPunishedScore(int punishedScore)
    {
        this.punishedScore = punishedScore;
    }

    public int getUnHandledViolation()
    {
        return unHandledViolation;
    }

    public void setUnHandledViolation(int unHandledViolation)
    {
        this.unHandledViolation = unHandledViolation;
    }

    public String getLast6CharacterOfId()
    {
        return last6CharacterOfId;
    }

    public void setLast6CharacterOfId(String last6CharacterOfId)
    {
        this.last6CharacterOfId = last6CharacterOfId;
    }

    @Override
    public String toString()
    {
        // Used wherever a Car is printed or shown as text. A null part prints as "null", so plate
        // "X1" with no last-six value yields "X1 : null".
        return carNumber + " : " + last6CharacterOfId;
    }
}
