/*
 * Stands in for small-video-record's automatic variable bitrate setting (mabeijianxi, not served by any registry).
 */
package mabeijianxi.camera.model;

public class AutoVBRMode extends BaseMediaBitrateConfig {

    public AutoVBRMode() {
        mode = MODE.AUTO_VBR;
        velocity = "ultrafast";
    }
}
