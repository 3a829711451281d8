/*
 * Response of recordView, carrying a video string and an audio string from the server.
 */
package com.galdaren.knoxtraining.api.data;

public class ViewedResponse {
    private String video;
    private String audio;

    public String getAudio() {
        return audio;
    }

    public String getVideo() {
        return video;
    }
}
