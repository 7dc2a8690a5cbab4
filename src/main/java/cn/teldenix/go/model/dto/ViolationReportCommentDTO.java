/*
 * Holds a like flag for a report and a list of comments, each paired with a User.
 */
package cn.teldenix.go.model.dto;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReportComment;

import java.util.List;

/**
 *主要是为了分享上的评论
 */

public class ViolationReportCommentDTO {
    /**
     * The field is named isAgree, but the accessors name the bean property agree, so field-based
     * and property-based mappers see different keys.
     */
    private boolean isAgree;
    private List<CommentAndUser> comment;

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public List<CommentAndUser> getComment() {
        return comment;
    }

    public void setComment(List<CommentAndUser> comment) {
        this.comment = comment;
    }

    /**
     * Static, so a mapper can create it without an enclosing ViolationReportCommentDTO instance.
     */
    public static class CommentAndUser {

        private ViolationReportComment reportComment;
        private User user;

        public ViolationReportComment getReportComment() {
            return reportComment;
        }

        public void setReportComment(ViolationReportComment reportComment) {
            this.reportComment = reportComment;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
