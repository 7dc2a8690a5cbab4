package cn.teldenix.go.model.entitiy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message for the socket's "go" channel: the inner event name and its payload, a JSON string.
 */
public class GoMsg {
    private String event;
    private String data;

    public GoMsg(String event, String data) {
        this.event = event;
        this.data = data;
    }

    /**
     * Returns {"event": event, "data": data}; data stays a string, so the receiver parses it a
     * second time.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", event);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
