package refactor.business.common;

/**
 * Remembers whether the app went through its launcher in this process. A process the system
 * killed and recreated starts again at STATUS_FORCE_KILLED, until WelcomeActivity sets
 * STATUS_NORMAL.
 */
public class AppStatusManager {

    private static AppStatusManager instance;

    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
