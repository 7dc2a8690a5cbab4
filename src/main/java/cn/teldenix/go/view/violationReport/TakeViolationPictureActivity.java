package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;

import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

/**
 * The capture screen under its older name: it opens TakePictureRecorderActivity with the recording
 * settings the board uses for a road report.
 */
public class TakeViolationPictureActivity extends TakePictureRecorderActivity {

    public static Intent newIntent(Context context, String reportType, boolean isForResult) {
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .setMediaBitrateConfig(new AutoVBRMode())
                .smallVideoWidth(480)
                .smallVideoHeight(640)
                .recordTimeMax(10 * 1000)
                .maxFrameRate(20)
                .captureThumbnailsTime(1)
                .recordTimeMin((int) (1.5 * 1000))
                .build();
        return createIntent(context, config, reportType, isForResult);
    }
}
