/*
 * Holds a save path and a Surface for photo capture. Only these two are set, by the constructor;
 * the camera, size, view, output and readiness fields are declared but never assigned.
 */
package cn.teldenix.go.presenter.takePhoto;

import android.hardware.Camera;
import android.view.Surface;
import android.view.View;

public class TakePhoto {

    private String path;

    private Camera mCamera;
    private Camera.Size mBestPictureSize;
    private Camera.Size mBestPreviewSize;

    private View mViewFinder;
    private String mOutput;
    private Surface mSurface;

    private boolean mIsSurfaceReady;
    private boolean mWaitForTakePhoto;

    public TakePhoto(String path, Surface iSurface) {
        this.path = path;
        this.mSurface = iSurface;
    }




}
