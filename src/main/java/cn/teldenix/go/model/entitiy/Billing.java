package cn.teldenix.go.model.entitiy;

/**
 * 缴费记录: one paid violation. jysj is the payment time in epoch milliseconds, hjje the total of
 * fkje (fine) and znj (late fee); zt "1" is paid, "2" failed.
 */
public class Billing {
    private String jysj;
    private String wfxwmc;
    private String wfdz;
    private int    wfjfs;
    private String hjje;
    private String fkje;
    private String znj;
    private String zt;

    public String getJysj() {
        return jysj;
    }

    public String getWfxwmc() {
        return wfxwmc;
    }

    public String getWfdz() {
        return wfdz;
    }

    public int getWfjfs() {
        return wfjfs;
    }

    public String getHjje() {
        return hjje;
    }

    public String getFkje() {
        return fkje;
    }

    public String getZnj() {
        return znj;
    }

    public String getZt() {
        return zt;
    }
}
