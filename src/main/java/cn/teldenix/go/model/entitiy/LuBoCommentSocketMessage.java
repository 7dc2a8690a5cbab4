/*
 * Socket-message form of a comment, holding flat ids and names for the comment, its LuBo, its
 * publisher and the user it replies to. The inherited toJSON writes each field under its own Java
 * name.
 */
package cn.teldenix.go.model.entitiy;

public class LuBoCommentSocketMessage extends SocketMessageBase
{

    /**
     * A long, so Gson expects a JSON number here, and a non-numeric string makes parsing fail.
     */
    private long   publishTime;

    /**
     * Gson reads and writes this under the key id, since no SerializedName overrides the field
     * name.
     */
    private long   id;

    private long   luboId;

    private long   publisher;

    private String publisherNickName;

    private long   replyTo;

    /**
     * Spelled with a lower-case n, unlike replyToNickName in LuBoComment. Gson matches field names
     * exactly, so the JSON key here is replyToNickname.
     */
    private String replyToNickname;

    private String type;

    private long   voiceId;

    public String getPublisherNickName()
    {
        return publisherNickName;
    }

    public void setPublisherNickName(String publisherNickName)
    {
        this.publisherNickName = publisherNickName;
    }

    public String getReplyToNickname()
    {
        return replyToNickname;
    }

    public void setReplyToNickname(String replyToNickname)
    {
        this.replyToNickname = replyToNickname;
    }

    public long getPublishTime()
    {
        return publishTime;
    }

    public void setPublishTime(long publishTime)
    {
        this.publishTime = publishTime;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public long getLuboId()
    {
        return luboId;
    }

    public void setLuboId(long luboId)
    {
        this.luboId = luboId;
    }

    public long getPublisher()
    {
        return publisher;
    }

    public void setPublisher(long publisher)
    {
        this.publisher = publisher;
    }

    public long getReplyTo()
    {
        return replyTo;
    }

    public void setReplyTo(long replyTo)
    {
        this.replyTo = replyTo;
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
