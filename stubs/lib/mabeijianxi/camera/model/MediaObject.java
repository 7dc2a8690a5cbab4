/*
 * Stands in for small-video-record's MediaObject (mabeijianxi, not served by any registry): a recording
 * made of parts, each a file under the output directory.
 */
package mabeijianxi.camera.model;

import java.io.File;
import java.util.LinkedList;

public class MediaObject {

    private final String outputDirectory;
    private final LinkedList<MediaPart> parts = new LinkedList<MediaPart>();

    public MediaObject(String key, String path) {
        outputDirectory = new File(path, key).getPath();
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public MediaPart buildMediaPart(String videoSuffix) {
        MediaPart part = new MediaPart();
        part.index = parts.size();
        part.mediaPath = outputDirectory + File.separator + part.index + videoSuffix;
        part.startTime = System.currentTimeMillis();
        part.recording = true;
        parts.add(part);
        return part;
    }

    public MediaPart getCurrentPart() {
        return parts.isEmpty() ? null : parts.getLast();
    }

    public LinkedList<MediaPart> getMedaParts() {
        return parts;
    }

    public int getDuration() {
        int duration = 0;
        for (MediaPart part : parts) {
            duration += part.getDuration();
        }
        return duration;
    }

    public static class MediaPart {
        public int index;
        public String mediaPath;
        public long startTime;
        public long endTime;
        public boolean recording;

        /** Milliseconds recorded: until now while recording, else until endTime. */
        public int getDuration() {
            return (int) ((recording ? System.currentTimeMillis() : endTime) - startTime);
        }

        public void stop() {
            recording = false;
            endTime = System.currentTimeMillis();
        }
    }
}
