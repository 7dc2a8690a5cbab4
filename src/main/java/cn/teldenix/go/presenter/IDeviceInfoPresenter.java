/*
 * Declares one call that reports device information, given an Android Context.
 */
package cn.teldenix.go.presenter;

import android.content.Context;

public interface IDeviceInfoPresenter {
    void reportDeviceInfo(final Context context);
}
