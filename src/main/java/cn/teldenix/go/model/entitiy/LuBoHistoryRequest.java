/*
 * Socket request carrying one luboId as a String, which the inherited toJSON turns into JSON.
 */
package cn.teldenix.go.model.entitiy;

public class LuBoHistoryRequest extends SocketMessageBase
{

    private String luboId;

    public String getLuboId()
    {
        return luboId;
    }

    public void setLuboId(String luboId)
    {
        this.luboId = luboId;
    }

}
