/*
 * Two vote directions for a comment, which Gson writes by constant name.
 */
package cn.teldenix.go.model.entitiy;

public enum LuBoCommentVoteType {
    DOWNVOTE, UPVOTE
}
