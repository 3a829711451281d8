package com.galdaren.knoxtraining.network;

import java.io.IOException;

import okhttp3.ResponseBody;
import org.json.JSONObject;

public class ErrorParser {

    // raw response body text; the "message" field is extracted on demand
    private String body;

    /**
     * ResponseBody.string() consumes the stream, so the body is read only once. On IOException,
     * body stays null.
     */
    public ErrorParser(ResponseBody responseBody) {
        try {
            this.body = responseBody.string();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the body was unreadable, is not a JSON object, or has no "message" string.
     */
    public String getMessage() {
        if (this.body != null) {
            try {
                JSONObject obj = new JSONObject(this.body);
                return obj.getString("message");
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
