/*
 * Carries one LuBo post and its publisher over the socket. Both this message and the nested LuBo
 * extend SocketMessageBase, so toJSON on the outer object nests the post as a JSON object under
 * the key lubo. Calling toJSON on the post alone gives only its own fields.
 */
package cn.teldenix.go.model.entitiy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用于Socket传送实体
 */
public class LuBoSocketMessage extends SocketMessageBase {

    /**
     * 路博实体类
     */
    private LuBo lubo;

    /**
     * 路博发布者实体类
     */
    private Publisher publisher;

    public LuBo getLubo() {
        return lubo;
    }

    public void setLubo(LuBo lubo) {
        this.lubo = lubo;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    /**
     * A post as sent over the socket: address, optional picture and voice ids, tag, text and type.
     * It also holds points both as a List of Coordinate and as a String, which are set separately
     * with nothing here keeping them in step.
     */
    public static class LuBo extends SocketMessageBase {
        private String address;
        /**
         * The JSON key id maps to luBoId, so incoming {"id": 42} sets luBoId to 42, and toJSON
         * writes it back as id.
         */
        @SerializedName("id")
        private long luBoId;
        /**
         * An int with no named values here, and 0 is also what an absent key leaves.
         */
        private int luboType;
        /**
         * picId and voiceId stay 0 when the JSON has no such key, since Gson leaves primitive
         * fields at their default.
         */
        private long picId;
        /**
         * Null when the JSON omits it. Otherwise Gson builds the List from a JSON array using the
         * declared element type.
         */
        private List<Coordinate> pointList;
        private String points;
        private String publishTime;
        private long publisher;
        private String tag;
        private String text;
        private long voiceId;
        /**
         * An int, so a fractional length in the JSON fails to parse rather than being rounded.
         */
        private int voiceLength;
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
        public long getLuBoId() {
            return luBoId;
        }

        public void setLuBoId(long luBoId) {
            this.luBoId = luBoId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getVoiceLength() {
            return voiceLength;
        }

        public void setVoiceLength(int voiceLength) {
            this.voiceLength = voiceLength;
        }

        public List<Coordinate> getPointList() {
            return pointList;
        }

        public void setPointList(List<Coordinate> pointList) {
            this.pointList = pointList;
        }

        public int getLuboType() {
            return luboType;
        }

        public void setLuboType(int luboType) {
            this.luboType = luboType;
        }

        public long getPicId() {
            return picId;
        }

        public void setPicId(long picId) {
            this.picId = picId;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public long getPublisher() {
            return publisher;
        }

        public void setPublisher(long publisher) {
            this.publisher = publisher;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getVoiceId() {
            return voiceId;
        }

        public void setVoiceId(long voiceId) {
            this.voiceId = voiceId;
        }
    }

}
