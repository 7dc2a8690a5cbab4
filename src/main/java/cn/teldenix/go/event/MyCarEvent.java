package cn.teldenix.go.event;

import cn.teldenix.go.model.dto.MyCayInfoDTO;

import java.util.List;
import java.util.Map;

/**
 * Results for the car detail screen, posted as anonymous subclasses.
 */
public class MyCarEvent {

    public abstract static class MyLoveCarDetialEvent {
        public abstract MyCayInfoDTO getMyCayInfoDTO();
    }

    /**
     * The uploaded background image: one map per file with its server "id".
     */
    public abstract static class MyLoveCarFaceEvent {
        public abstract List<Map<String, String>> getMap();
    }
}
