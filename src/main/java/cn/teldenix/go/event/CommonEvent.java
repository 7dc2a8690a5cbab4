package cn.teldenix.go.event;

import java.util.List;
import java.util.Map;

public class CommonEvent {

    /**
     * Posted after images were uploaded; one map per image, in upload order, each with the
     * file "id" the server gave it.
     */
    public static class ImageUpload {
        private List<Map<String, String>> imageList;

        public List<Map<String, String>> getImageList() {
            return imageList;
        }

        public void setImageList(List<Map<String, String>> imageList) {
            this.imageList = imageList;
        }
    }
}
