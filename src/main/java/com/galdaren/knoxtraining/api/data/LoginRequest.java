/*
 * Holds the email and password of one login attempt, set once by the constructor and never changed
 * afterwards.
 */
package com.galdaren.knoxtraining.api.data;

/**
 * Body for login; fields are only read when the body is serialized.
 */
public class LoginRequest {

    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
