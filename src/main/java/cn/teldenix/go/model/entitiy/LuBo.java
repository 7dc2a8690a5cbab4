/*
 * Stores a road broadcast as a LitePal table row, so each instance can be saved and queried
 * through DataSupport. Most fields have a getter and a setter. publisher and userId are write-only
 * here, and the comment list can only be read. The display fields (nickname, avatar, the like and
 * dislike counts) sit next to the broadcast's own data, so one row is enough to draw an item
 * without another lookup.
 */
package cn.teldenix.go.model.entitiy;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * A road broadcast kept in the local history through LitePal. It is filled field by field from a
 * LuBoSocketMessage.LuBo, adding the publisher's nickname and avatar, the like and dislike counts
 * and the id of the signed-in user it belongs to. publishTime is epoch milliseconds.
 */
public class LuBo extends DataSupport {

    /**
     * Unique, so a broadcast the server sends again is not stored twice.
     */
    @Column(unique = true)
    private long   luBoId;
    private int    luboType;
    private long   picId;
    private long   publisher;
    /**
     * A long of epoch milliseconds, so it can go straight into new Date(publishTime) or be
     * subtracted from System.currentTimeMillis() to get an age.
     */
    private long   publishTime;
    private String tag;
    private long   voiceId;
    private int    voiceLength;
    private String address;
    private List<Coordinate> pointList;
    private List<LuBoComment> luBoCommentList;
    /**
     * likeNum and disLikeNum are separate counters, each with its own setter, so updating one
     * leaves the other unchanged.
     */
    private long   likeNum;
    private long   disLikeNum;
    private String nickname;
    private String avatar;
    private long   userId;

    public long getLuBoId() {
        return luBoId;
    }

    public void setLuBoId(long luBoId) {
        this.luBoId = luBoId;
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

    /**
     * Write-only: the publisher id is stored with the row, but no getter in this class reads it
     * back.
     */
    public void setPublisher(long publisher) {
        this.publisher = publisher;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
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

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Coordinate> getPointList() {
        return pointList;
    }

    public void setPointList(List<Coordinate> pointList) {
        this.pointList = pointList;
    }

    /**
     * No setter: this class never fills the comment list itself, so callers get whatever the
     * object already holds.
     */
    public List<LuBoComment> getLuBoCommentList() {
        return luBoCommentList;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public long getDisLikeNum() {
        return disLikeNum;
    }

    public void setDisLikeNum(long disLikeNum) {
        this.disLikeNum = disLikeNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Without this call the field keeps its default of 0, and the saved row then matches no real
     * user id.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
