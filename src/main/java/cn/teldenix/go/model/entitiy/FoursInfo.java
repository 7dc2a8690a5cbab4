/*
 * Holds one 4S dealer record as the server sends it. Being Serializable, every field, including
 * location and photoId, goes into the serialized form. Only commentNum can be changed after the
 * record is filled.
 */
package cn.teldenix.go.model.entitiy;

import java.io.Serializable;

/**
 * A 4S dealer. location is "longitude,latitude"; photoId is a file id.
 */
public class FoursInfo implements Serializable {
    private long   id;
    private String name;
    /**
     * Kept as a string, not a number, so parse it before comparing or averaging ratings.
     */
    private String star;
    private String address;
    private long   commentNum;
    private String tel;
    private String location;
    private long   photoId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStar() {
        return star;
    }

    public String getAddress() {
        return address;
    }

    public long getCommentNum() {
        return commentNum;
    }

    /**
     * This is the only setter, so the comment count can change while every other field keeps the
     * value it was filled with.
     */
    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public String getTel() {
        return tel;
    }

    public String getLocation() {
        return location;
    }

    public long getPhotoId() {
        return photoId;
    }
}
