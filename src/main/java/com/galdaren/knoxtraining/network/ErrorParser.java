package com.galdaren.knoxtraining.network;

import java.io.IOException;

import okhttp3.ResponseBody;
import org.json.JSONObject;

public class ErrorParser {

    // raw response body text; the "message" field is extracted on demand
    private String message;

    /**
     * ResponseBody.string() consumes the stream, so the body is read only once. On IOException,
     * message stays null.
     */
    public ErrorParser(ResponseBody responseBody) {
        try {
            this.message = responseBody.string();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the body was unreadable, is not a JSON object, or has no "message" string.
     */
    public String getMessage() {
        if (this.message != null) {
            try {
                JSONObject obj = new JSONObject(this.message);
                return obj.getString("message");
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
