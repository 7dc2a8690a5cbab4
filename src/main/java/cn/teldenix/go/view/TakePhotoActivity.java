/*
 * Shows a live camera preview on a SurfaceView, saves the shot as a JPEG in the app's external
 * files folder and opens ShareMessageActivity with the file path and the share type. The camera is
 * opened in onResume and released in onPause. The preview starts in surfaceCreated, either when
 * the surface appears or, if the surface already exists, directly from onResume. The capture
 * button stays disabled from the tap until the save fails, which re-enables it, or succeeds, which
 * finishes the screen.
 */
package cn.teldenix.go.view;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.teldenix.go.R;
import cn.teldenix.go.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the picture of a road broadcast (extras "title" and "sharedType" from the share menu) and
 * hands it to ShareMessageActivity as "photopath" with the same "sharedType".
 */
public class TakePhotoActivity extends GoBaseActivity implements SurfaceHolder.Callback {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private int sharedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        titleText = getIntent().getStringExtra("title");
        // Defaults to 1 when the caller sent no share type; the value is only passed on unchanged.
        sharedType = getIntent().getIntExtra("sharedType", 1);
        surfaceHolder = ((SurfaceView) findViewById(R.id.surfaceview_camera)).getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so that a second tap cannot start another capture while the
                // first is still running.
                v.setEnabled(false);
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera c) {
                        onPhotoTaken(data);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() with no argument opens the first back-facing camera; it is reopened on
        // every resume because onPause releases it.
        camera = Camera.open();
        // Turns the preview 90 degrees clockwise on screen.
        camera.setDisplayOrientation(90);
        // On a first start the surface does not exist yet, and surfaceCreated comes later from the
        // holder callback. After a resume the surface may already be valid, and then the new
        // camera must be attached here because no callback will come.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        // The preview is stopped and the camera released before super.onPause, freeing the device;
        // camera is set to null to mark it closed.
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    private void onPhotoTaken(byte[] jpeg) {
        // The millisecond timestamp in the name gives each shot its own file.
        File photo = new File(getExternalFilesDir(null), "lubo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(photo);
            // close runs even when write throws, and an IOException from close also lands in the
            // catch below.
            try {
                out.write(jpeg);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Util.log(TAG, "cannot save photo: " + e);
            showToast("照片保存失败，请重试");
            // takePicture stops the preview, so the preview is restarted and the button re-enabled
            // to let the user try again.
            camera.startPreview();
            findViewById(R.id.btn_take_photo).setEnabled(true);
            return;
        }
        Intent intent = new Intent(this, ShareMessageActivity.class);
        intent.putExtra("photopath", photo.getAbsolutePath());
        intent.putExtra("sharedType", sharedType);
        startActivity(intent);
        // Finished so that going back from the share screen does not return to the camera.
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Attaches the preview to the surface; a failure here is only logged, which leaves the
            // preview blank.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Util.log(TAG, "cannot start preview: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
