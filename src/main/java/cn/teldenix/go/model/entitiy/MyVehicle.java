/*
 * Adds an owner uid, a bjtpId and the brand-model text to the fields inherited from Vehicle, with
 * no logic of its own.
 */
package cn.teldenix.go.model.entitiy;

public class MyVehicle extends Vehicle
{

    private String uid;

    /**
     * An int, unlike uid, so it reads 0 when never set.
     */
    private int    bjtpId;

    // 品牌车型
    private String ppcx;

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public int getBjtpId()
    {
        return bjtpId;
    }

    public void setBjtpId(int bjtpId)
    {
        this.bjtpId = bjtpId;
    }

    public String getPpcx()
    {
        return ppcx;
    }

    public void setPpcx(String ppcx)
    {
        this.ppcx = ppcx;
    }

}
