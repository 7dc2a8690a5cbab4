/*
 * Gives every socket message subclass a toJSON built on Gson.
 */
package cn.teldenix.go.model.entitiy;

import com.google.gson.Gson;

/**
 * Socket传送消息的基类
 */
public class SocketMessageBase {
    /**
     * 将当前对象转为Json
     */
    public String toJSON() {

        Gson gson = new Gson();

        // Uses the runtime class, so subclass fields are included, and null fields are left out by
        // Gson's defaults.
        String jsonStr = gson.toJson(this);

        return jsonStr;
    }
}
