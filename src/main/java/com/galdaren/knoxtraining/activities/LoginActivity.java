/*
 * Sends the typed email and password through ApiService's login call when the button is tapped and
 * waits for the Retrofit callback. A successful answer that carries data stores the returned token
 * and replaces this screen with KnoxActivity. Any other answer, or a network failure, shows an
 * alert under the login error title and leaves the user here to try again.
 */
package com.galdaren.knoxtraining.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.api.data.LoginRequest;
import com.galdaren.knoxtraining.api.data.LoginResponse;
import com.galdaren.knoxtraining.network.ApiService;
import com.galdaren.knoxtraining.network.ErrorParser;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Signs in with email and password; the token the server returns is stored and KnoxActivity opens.
 */
public class LoginActivity extends FragmentActivity {

    Retrofit retrofit;
    AppPreferences preferences;

    private EditText emailField;
    private EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KnoxApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_login);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The email is trimmed, but the password is sent exactly as typed, spaces included.
        LoginRequest request = new LoginRequest(emailField.getText().toString().trim(),
                passwordField.getText().toString());
        // A new ApiService is created from the injected Retrofit on each tap, and enqueue runs the
        // call without blocking the tap.
        retrofit.create(ApiService.class).login(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    preferences.setToken(body.getToken());
                    startActivity(new Intent(LoginActivity.this, KnoxActivity.class));
                    finish();
                } else if (response.errorBody() != null) {
                    showError(new ErrorParser(response.errorBody()).getMessage());
                } else {
                    // Without an error body, a successful answer lacking data shows its own
                    // message, and an empty body shows the HTTP status message.
                    showError(body != null ? body.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Failures with no answer at all, such as an unreachable server, show the
                // exception's message.
                showError(t.getMessage());
            }
        });
    }

    private void showError(String msg) {
        DialogHelper.showAlertDialog(getSupportFragmentManager(), getString(R.string.error_login_title), msg);
    }
}
