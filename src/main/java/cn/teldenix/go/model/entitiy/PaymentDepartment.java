/*
 * Serializable pair of jkdw and jkdwmc for one payment department, both Strings with no checks.
 */
package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

/**
 * 缴费单位
 */
public class PaymentDepartment implements Serializable
{

    private String jkdw;

    private String jkdwmc;

    public String getJkdw()
    {
        return jkdw;
    }

    public void setJkdw(String jkdw)
    {
        this.jkdw = jkdw;
    }

    public String getJkdwmc()
    {
        return jkdwmc;
    }

    public void setJkdwmc(String jkdwmc)
    {
        this.jkdwmc = jkdwmc;
    }
}
