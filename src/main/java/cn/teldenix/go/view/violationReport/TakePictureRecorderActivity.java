/*
 * Extras written by createIntent are read in onCreate, which also picks the folder the MediaObject
 * writes into. The camera exists only between onResume and onPause: a CameraRecorder is opened in
 * onResume and released in onPause, and the preview starts when both it and the surface exist,
 * whichever comes second. CaptureButton callbacks drive the capture: takePictures and recordEnd
 * save files into the MediaObject's output directory and hand them to goOn, which builds the
 * ReportShowInfo and finishes the screen. A cancelled, too short or failed recording deletes its
 * video.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import mabeijianxi.camera.model.MediaObject;
import mabeijianxi.camera.model.MediaRecorderConfig;

import refactor.business.report.model.bean.ReportShowInfo;
import refactor.common.baseui.widget.CaptureButton;
import refactor.common.camera.ICameraRecorder;
import refactor.common.utils.AppLog;
import refactor.common.utils.FileUtils;

/**
 * The camera of a report: a tap on the capture button takes a photo, holding it records a video
 * (a cover picture is taken from it). The capture goes on as a ReportShowInfo: to ReportActivity
 * ("report") or ReportViolationActivity ("violation_report"), opened from here; or, when started for
 * a result by those screens, back to them under their data key, a new photo joining the given
 * files.
 */
public class TakePictureRecorderActivity extends GoBaseActivity implements SurfaceHolder.Callback, CaptureButton.CaptureLisenter {

    /**
     * Keys of the extras; only createIntent writes them and only onCreate reads them.
     */
    private static final String MEDIA_RECORDER_CONFIG = "media_recorder_config";
    private static final String REPORT_TYPE = "report_type";
    private static final String IS_FOR_RESULT = "is_for_result";
    private static final String FILE_LIST = "file_list";

    private MediaRecorderConfig config;
    private String reportType;
    private boolean isForResult;
    private ArrayList<String> fileList;
    private MediaObject mediaObject;
    private SurfaceHolder surfaceHolder;
    private boolean isSurfaceReady;
    private CameraRecorder cameraRecorder;

    /**
     * Without a file list, the first capture starts a folder of its own.
     */
    public static Intent createIntent(Context context, MediaRecorderConfig config, String reportType, boolean isForResult) {
        return createIntent(context, config, reportType, isForResult, null);
    }

    public static Intent createIntent(Context context, MediaRecorderConfig config, String reportType, boolean isForResult, ArrayList<String> fileList) {
        Intent intent = new Intent(context, TakePictureRecorderActivity.class);
        intent.putExtra(MEDIA_RECORDER_CONFIG, config);
        intent.putExtra(REPORT_TYPE, reportType);
        intent.putExtra(IS_FOR_RESULT, isForResult);
        // A null list is stored as a null extra, read back as null and turned into an empty list
        // by onCreate.
        intent.putStringArrayListExtra(FILE_LIST, fileList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture_recorder);
        // The config extra is required: onCreate and the recording callbacks use it without a null
        // check.
        config = getIntent().getParcelableExtra(MEDIA_RECORDER_CONFIG);
        reportType = getIntent().getStringExtra(REPORT_TYPE);
        isForResult = getIntent().getBooleanExtra(IS_FOR_RESULT, false);
        fileList = getIntent().getStringArrayListExtra(FILE_LIST);
        if (fileList == null) {
            fileList = new ArrayList<String>();
        }

        // A new photo joins the pictures already taken in their folder; a first capture gets a
        // folder of its own, which the report screens delete once the report is sent.
        File directory;
        if (fileList.isEmpty()) {
            // getExternalCacheDir returns null when external storage is unavailable, so the app's
            // internal cache is used instead.
            File cacheRoot = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // The folder name is the current time in milliseconds, giving capture/<millis> under
            // the cache root.
            directory = new File(new File(cacheRoot, "capture"), String.valueOf(System.currentTimeMillis()));
        } else {
            // The folder of the first given file is taken for all of them, so later photos land
            // beside the earlier ones.
            directory = new File(fileList.get(0)).getParentFile();
        }
        // The result is not checked; an existing folder makes mkdirs return false without harm.
        directory.mkdirs();
        mediaObject = new MediaObject(directory.getName(), directory.getParent());

        surfaceHolder = ((SurfaceView) findViewById(R.id.surfaceview_camera)).getHolder();
        surfaceHolder.addCallback(this);
        CaptureButton captureButton = (CaptureButton) findViewById(R.id.capture_button);
        // The button's hold limit matches the recorder's maximum duration set in startRecord.
        captureButton.setDuration(config.getRecordTimeMax());
        captureButton.setCaptureLisenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The camera is opened on every resume because onPause releases it; Camera.open throws
            // RuntimeException when no back camera is present or it is in use.
            cameraRecorder = new CameraRecorder(Camera.open(), config, mediaObject);
        } catch (RuntimeException e) {
            // No camera, or the camera permission was refused.
            AppLog.e(TAG, "cannot open the camera: " + e);
            showToast("无法打开相机，请检查相机权限");
            finish();
            return;
        }
        // When the surface outlived the pause, surfaceCreated will not run again, so the preview
        // is started here.
        if (isSurfaceReady) {
            cameraRecorder.startPreview(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        // release stops any recording and the preview; the null makes every capture callback a
        // no-op until the next resume.
        if (cameraRecorder != null) {
            cameraRecorder.release();
            cameraRecorder = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Remembered for onResume, which starts the preview only on a ready surface.
        isSurfaceReady = true;
        if (cameraRecorder != null) {
            cameraRecorder.startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview itself is stopped in onPause through release, not here.
        isSurfaceReady = false;
    }

    @Override
    public void takePictures() {
        // No camera between onPause and onResume, or after the camera failed to open.
        if (cameraRecorder == null) {
            return;
        }
        cameraRecorder.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                long time = System.currentTimeMillis();
                // The file is named after the capture time, e.g. time 1234 gives 1234.jpg, and the
                // same time goes into the report.
                File photo = new File(mediaObject.getOutputDirectory(), time + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(photo);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    AppLog.e(TAG, "cannot save the photo: " + e);
                    showToast("照片保存失败，请重新拍摄");
                    // The screen stays open so the user can try again.
                    return;
                }
                // A copy keeps the given list unchanged; the new photo goes last, so two given
                // photos give a list of three.
                ArrayList<String> imageList = new ArrayList<String>(fileList);
                imageList.add(photo.getPath());
                goOn(ReportShowInfo.SRC_TYPE_BY_IMGE, imageList, null, time);
            }
        });
    }

    @Override
    public void recordStart() {
        if (cameraRecorder != null) {
            cameraRecorder.startRecord();
        }
    }

    @Override
    public void recordEnd(long time) {
        if (cameraRecorder == null) {
            return;
        }
        // With recordTimeMin 1500, as TakeViolationPictureActivity sets it, a hold of 1200 takes
        // the too-short path and its video is deleted.
        if (time < config.getRecordTimeMin()) {
            recordShort(time);
            return;
        }
        // Read before stopping so the part's path, index and start time are at hand for the cover
        // and the result.
        MediaObject.MediaPart part = mediaObject.getCurrentPart();
        cameraRecorder.stopRecord();
        // The cover sits beside the video, named after the part index, e.g. index 0 gives 0.jpg.
        File cover = new File(mediaObject.getOutputDirectory(), part.index + ".jpg");
        if (!saveCover(part.mediaPath, cover)) {
            FileUtils.delete(part.mediaPath);
            showToast("视频录制失败，请重新录制");
            return;
        }
        // A video result lists only its cover; earlier given photos are not carried over.
        ArrayList<String> imageList = new ArrayList<String>();
        imageList.add(cover.getPath());
        goOn(ReportShowInfo.SRC_TYPE_BY_VIDEO, imageList, part.mediaPath, part.startTime);
    }

    @Override
    public void recordCancel() {
        discardRecording();
    }

    @Override
    public void recordShort(long time) {
        // Reached from the button and from recordEnd; the video is stopped and deleted before the
        // toast.
        discardRecording();
        showToast("录制时间过短");
    }

    private void discardRecording() {
        if (cameraRecorder != null) {
            // Null when no part was built; then there is no file to delete.
            MediaObject.MediaPart part = mediaObject.getCurrentPart();
            cameraRecorder.stopRecord();
            if (part != null) {
                FileUtils.delete(part.mediaPath);
            }
        }
    }

    /**
     * Writes the video's frame at the configured thumbnail time as the cover; false when the video
     * has no such frame.
     */
    private boolean saveCover(String videoPath, File cover) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Bitmap frame;
            try {
                retriever.setDataSource(videoPath);
                // The setting is in seconds and getFrameAtTime takes microseconds, so 1 becomes
                // 1000000.
                frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
            } finally {
                // Newer platforms declare release() to throw IOException, hence the broad catch.
                retriever.release();
            }
            if (frame == null) {
                return false;
            }
            FileOutputStream out = new FileOutputStream(cover);
            // JPEG at quality 80.
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return true;
        } catch (Exception e) {
            AppLog.e(TAG, "cannot take the cover: " + e);
            return false;
        }
    }

    /**
     * Builds the result from either capture and hands it on as the intent extras decided.
     */
    private void goOn(int srcType, ArrayList<String> imageList, String videoPath, long time) {
        ReportShowInfo info = new ReportShowInfo();
        info.srcType = srcType;
        info.imgeList = imageList;
        info.videoPath = videoPath;
        info.time = time;
        info.outputDirectory = mediaObject.getOutputDirectory();
        // Any other report type, null included, goes to ReportViolationActivity.
        boolean isReport = "report".equals(reportType);
        if (isForResult) {
            Intent data = new Intent();
            // The caller receives RESULT_OK with the info under the key of its own screen.
            data.putExtra(isReport ? ReportActivity.REPORT_DATA_KEY : ReportViolationActivity.REPORT_VIOLATION_DATA_KEY, info);
            setResult(RESULT_OK, data);
        } else {
            startActivity(isReport ? ReportActivity.newIntent(this, info) : ReportViolationActivity.newIntent(this, info));
        }
        // Finishing in both cases returns the user to the calling screen or leaves the newly
        // started one on top.
        finish();
    }

    /**
     * The phone camera behind the capture: its preview, still photos, and videos recorded by the
     * platform's MediaRecorder into the parts of the MediaObject.
     */
    static class CameraRecorder implements ICameraRecorder {
        private final Camera camera;
        private final MediaRecorderConfig config;
        private final MediaObject mediaObject;
        /**
         * Kept so a recording can show its preview on the same surface.
         */
        private SurfaceHolder surfaceHolder;
        /**
         * Non-null only while a recording is set up; stopRecord releases it and clears it.
         */
        private MediaRecorder mediaRecorder;

        CameraRecorder(Camera camera, MediaRecorderConfig config, MediaObject mediaObject) {
            this.camera = camera;
            this.config = config;
            this.mediaObject = mediaObject;
            // Preview and photos upright for a phone held in portrait.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // setDisplayOrientation turns only the on-screen preview; setRotation turns the saved
            // JPEG.
            parameters.setRotation(90);
            camera.setParameters(parameters);
        }

        void startPreview(SurfaceHolder holder) {
            surfaceHolder = holder;
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                AppLog.e("CameraRecorder", "cannot preview: " + e);
            }
        }

        @Override
        public void takePhoto(Camera.PictureCallback callback) {
            // Only the JPEG callback is given; the shutter and raw callbacks are null.
            camera.takePicture(null, null, callback);
        }

        @Override
        public MediaObject.MediaPart startRecord() {
            // The new part's mediaPath is the output file below.
            MediaObject.MediaPart part = mediaObject.buildMediaPart(".mp4");
            // The camera must be unlocked for MediaRecorder to use it; stopRecord locks it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders, size and
            // rate, then output file, prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Camera frames are landscape: the configured size is set turned and the hint turns
            // the video upright.
            mediaRecorder.setVideoSize(config.getSmallVideoHeight(), config.getSmallVideoWidth());
            mediaRecorder.setVideoFrameRate(config.getMaxFrameRate());
            mediaRecorder.setOrientationHint(90);
            // In milliseconds, e.g. 10000 stops the recording after 10 seconds.
            mediaRecorder.setMaxDuration(config.getRecordTimeMax());
            mediaRecorder.setOutputFile(part.mediaPath);
            if (surfaceHolder != null) {
                mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            }
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    onAudioError(what, "extra " + extra);
                }
            });
            // A failed prepare or start goes through onAudioError, which releases the recorder and
            // relocks the camera; the part is returned anyway.
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | RuntimeException e) {
                onAudioError(0, String.valueOf(e));
            }
            return part;
        }

        @Override
        public void stopRecord() {
            MediaObject.MediaPart part = mediaObject.getCurrentPart();
            // Only a part still recording is stopped, so calling stopRecord twice leaves the part
            // alone.
            if (part != null && part.recording) {
                part.stop();
            }
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // Stopped before anything was recorded.
                    AppLog.e("CameraRecorder", "stop: " + e);
                }
                mediaRecorder.release();
                mediaRecorder = null;
                // Locking gives the camera back for preview and photos.
                camera.lock();
            }
        }

        @Override
        public void onAudioError(int what, String message) {
            AppLog.e("CameraRecorder", "recording failed (" + what + "): " + message);
            // Errors reuse stopRecord, so the recorder is released and the camera relocked.
            stopRecord();
        }

        @Override
        public void receiveAudioData(byte[] sampleBuffer, int len) {
            // MediaRecorder takes the microphone itself; no samples are fed in.
        }

        void release() {
            // Any recording is stopped and the camera relocked before the preview stops and the
            // camera is released.
            stopRecord();
            camera.stopPreview();
            camera.release();
        }
    }
}
