/*
 * One comment on a LuBo, stored through LitePal's DataSupport. It records who published it and
 * when, whom it replies to, its type and an attached voice id.
 */
package cn.teldenix.go.model.entitiy;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class LuBoComment extends DataSupport
{

    /**
     * The unique column constraint means the database rejects a second row with a commentId
     * already stored, rather than adding the comment twice.
     */
    @Column(unique = true)
    private long   commentId;

    private LuBo   luBo;

    /**
     * A long here, unlike LuBoSocketMessage.LuBo, whose publishTime is a String, so copying
     * between them needs a conversion.
     */
    private long   publishTime;

    private long   publisher;

    private String publisherNickName;

    /**
     * Reads 0 when never set, the same default as publisher and voiceId. replyToNickName is kept
     * separately and is not derived from it.
     */
    private long   replyTo;

    private String replyToNickName;

    private String type;

    private long   voiceId;

    public long getCommentId()
    {
        return commentId;
    }

    public void setCommentId(long commentId)
    {
        this.commentId = commentId;
    }

    public LuBo getLuBo()
    {
        return luBo;
    }

    public void setLuBo(LuBo luBo)
    {
        this.luBo = luBo;
    }

    public long getPublishTime()
    {
        return publishTime;
    }

    public void setPublishTime(long publishTime)
    {
        this.publishTime = publishTime;
    }

    public long getPublisher()
    {
        return publisher;
    }

    public void setPublisher(long publisher)
    {
        this.publisher = publisher;
    }

    public String getPublisherNickName()
    {
        return publisherNickName;
    }

    public void setPublisherNickName(String publisherNickName)
    {
        this.publisherNickName = publisherNickName;
    }

    public long getReplyTo()
    {
        return replyTo;
    }

    public void setReplyTo(long replyTo)
    {
        this.replyTo = replyTo;
    }

    public String getReplyToNickName()
    {
        return replyToNickName;
    }

    public void setReplyToNickName(String replyToNickName)
    {
        this.replyToNickName = replyToNickName;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public long getVoiceId()
    {
        return voiceId;
    }

    public void setVoiceId(long voiceId)
    {
        this.voiceId = voiceId;
    }
}
