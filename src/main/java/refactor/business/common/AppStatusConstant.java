/*
 * Shared constants: two app status codes, a key name and two home-action codes.
 */
package refactor.business.common;

public class AppStatusConstant {

    public static final int STATUS_NORMAL = 0x01;
    public static final int STATUS_FORCE_KILLED = -1;

    public static final String KEY_HOME_ACTION = "key_home_action";

    public static final int ACTION_BACK_TO_HOME = 0;
    public static final int ACTION_RESTART_APP = 1;

}
