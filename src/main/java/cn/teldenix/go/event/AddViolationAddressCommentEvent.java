package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.ViolationAddressComment;

/**
 * Posted after a comment on a violation place was saved; carries the comment as shown locally.
 */
public class AddViolationAddressCommentEvent {
    private ViolationAddressComment comment;

    public ViolationAddressComment getComment() {
        return comment;
    }

    public void setComment(ViolationAddressComment comment) {
        this.comment = comment;
    }
}
