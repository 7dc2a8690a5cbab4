/*
 * Wraps a replied-to comment together with the replier and the original comment's publisher. It is
 * not a SocketMessageBase and has no toJSON of its own, though its nested luboComment is one.
 */
package cn.teldenix.go.model.entitiy;

public class LuBoCommentResponseSocketMessage
{

    /**
     * 回复的评论
     */
    private LuBoCommentSocketMessage luboComment;

    /**
     * 回复评论者
     */
    private Publisher                publisher;

    /**
     * 被回复评论的发布者
     */
    private Replyer                  replyTo;

    public LuBoCommentSocketMessage getLuboComment()
    {
        return luboComment;
    }

    public void setLuboComment(LuBoCommentSocketMessage luboComment)
    {
        this.luboComment = luboComment;
    }

    public Publisher getPublisher()
    {
        return publisher;
    }

    public void setPublisher(Publisher publisher)
    {
        this.publisher = publisher;
    }

    public Replyer getReplyTo()
    {
        return replyTo;
    }

    public void setReplyTo(Replyer replyTo)
    {
        this.replyTo = replyTo;
    }

}
