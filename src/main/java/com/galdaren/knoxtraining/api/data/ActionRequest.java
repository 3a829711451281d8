/*
 * Request body for adding a named activity to a section, sent together with the auth token.
 */
package com.galdaren.knoxtraining.api.data;

public class ActionRequest {

    private String auth_token;
    private String name;

    public ActionRequest(String auth_token, String name) {
        this.auth_token = auth_token;
        this.name = name;
    }
}
