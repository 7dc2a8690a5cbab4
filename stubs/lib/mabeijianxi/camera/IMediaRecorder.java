/*
 * Stands in for small-video-record's recorder interface (mabeijianxi, jcenter-only, FFmpeg native):
 * the interface alone; the app's own recorder implements it.
 */
package mabeijianxi.camera;

import mabeijianxi.camera.model.MediaObject;

public interface IMediaRecorder {
    MediaObject.MediaPart startRecord();

    void stopRecord();

    void onAudioError(int what, String message);

    void receiveAudioData(byte[] sampleBuffer, int len);
}
