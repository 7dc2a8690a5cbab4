/*
 * Contract for a driving licence lookup; results aren't returned.
 */
package cn.teldenix.go.presenter;

public interface IDrivingLicensePresenter {
    void getDrivingLicenseInfo(String jszh, String sjhm);
}
