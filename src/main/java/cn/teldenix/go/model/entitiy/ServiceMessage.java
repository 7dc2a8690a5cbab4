package cn.teldenix.go.model.entitiy;

import org.litepal.crud.DataSupport;

/**
 * A service message pushed over the socket, stored through LitePal.
 */
public class ServiceMessage extends DataSupport {
    private String actionParams;

    public String getActionParams() {
        return actionParams;
    }
}
