/*
 * Camera recorder contract: the media recorder operations plus taking a still photo.
 */
package refactor.common.camera;

import android.hardware.Camera;

import mabeijianxi.camera.IMediaRecorder;

public interface ICameraRecorder extends IMediaRecorder {
    // 拍照
    void takePhoto(Camera.PictureCallback callback);
}
