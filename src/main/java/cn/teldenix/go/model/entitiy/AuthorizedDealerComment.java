package cn.teldenix.go.model.entitiy;

import java.util.List;

/**
 * One page of comments on a 4S dealer, each paired with the user who wrote it.
 */
public class AuthorizedDealerComment {
    private List<CommentItem> comment;

    public List<CommentItem> getComment() {
        return comment;
    }

    public static class CommentItem {
        private Comment fsComment;
        private User user;

        public Comment getFsComment() {
            return fsComment;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * commentTime is in epoch milliseconds; img1 to img3 are file ids, empty when not set.
     */
    public static class Comment {
        private int id;
        private String text;
        private long commentTime;
        private int star;
        private String img1;
        private String img2;
        private String img3;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public int getStar() {
            return star;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }
    }
}
