/*
 * One statistics row of wfxwmc, wfxw and wfcs, all Strings, so any numeric use needs parsing by
 * the caller.
 */
package cn.teldenix.go.model.entitiy;

public class ViolationAddressStatistics
{

    private String wfxwmc;

    /**
     * Violation keeps its wfxw as an int, so comparing with it needs one side converted first.
     */
    private String wfxw;

    private String wfcs;

    public String getWfcs()
    {
        return wfcs;
    }

    public void setWfcs(String wfcs)
    {
        this.wfcs = wfcs;
    }

    public String getWfxw()
    {
        return wfxw;
    }

    public void setWfxw(String wfxw)
    {
        this.wfxw = wfxw;
    }

    public String getWfxwmc()
    {
        return wfxwmc;
    }

    public void setWfxwmc(String wfxwmc)
    {
        this.wfxwmc = wfxwmc;
    }
}
