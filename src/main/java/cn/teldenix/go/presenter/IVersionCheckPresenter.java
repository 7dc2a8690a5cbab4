/*
 * Declares one request for the app version configuration.
 */
package cn.teldenix.go.presenter;

public interface IVersionCheckPresenter {
    void getAppVersionConfiguration();
}
