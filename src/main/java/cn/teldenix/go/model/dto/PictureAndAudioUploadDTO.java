package cn.teldenix.go.model.dto;

import java.util.Map;

/**
 * Answer of the broadcast upload: data holds "picId" and "voiceId" as strings.
 */
public class PictureAndAudioUploadDTO {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
