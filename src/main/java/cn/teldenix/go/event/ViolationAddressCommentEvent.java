package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.ViolationAddressComment;

import java.util.List;

/**
 * One page of comments on a violation place; page is the page that was requested.
 */
public class ViolationAddressCommentEvent {
    private List<ViolationAddressComment> commentList;
    private int page;

    public List<ViolationAddressComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ViolationAddressComment> commentList) {
        this.commentList = commentList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
