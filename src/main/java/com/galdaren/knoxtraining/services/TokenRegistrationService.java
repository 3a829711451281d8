/*
 * Fetches the GCM registration token on the IntentService worker thread and registers it with the
 * backend through ApiService, together with the auth token from AppPreferences. A token that
 * matches the stored device id skips the network call.
 */
package com.galdaren.knoxtraining.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.api.data.TokenData;
import com.galdaren.knoxtraining.network.ApiService;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TokenRegistrationService extends IntentService {

    @Inject AppPreferences preferences;
    @Inject Retrofit retrofit;

    public TokenRegistrationService() {
        super("KnoxRegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Fields are injected here on every intent, not at creation, so preferences and retrofit
        // stay null until this line runs.
        KnoxApplication.getAppComponent().inject(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is why it runs on the worker thread. Any
            // failure falls into the catch below, where it is only logged and not retried until
            // the next refresh.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            Log.i("KnoxRegIntentService", "GCM Registration Token received");
            sendTokenToServer(token);
        } catch (Exception e) {
            Log.d("KnoxRegIntentService", "Failed to complete token refresh", e);
        }
    }

    private void sendTokenToServer(final String newDeviceToken) {
        String currentToken = preferences.getDeviceId();
        // Returns early only when a stored id exists and equals the new token. An empty stored id,
        // as on a first run, always sends.
        if (!TextUtils.isEmpty(currentToken) && TextUtils.equals(currentToken,newDeviceToken)) {
            return;
        }

        TokenData data = new TokenData();
        data.setAuthToken(preferences.getToken());
        data.setDeviceToken(newDeviceToken);
        // enqueue returns at once and the callback runs later, so the device id is written after
        // this method has already returned.
        retrofit.create(ApiService.class).registerDevice(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.message() != null){
                    Log.i("addDeviceId",response.message());
                }
                // Stored only once the server has taken it, so a later call with the same token
                // returns early, and a failed or refused one is sent again.
                if (response.isSuccessful()) {
                    preferences.setDeviceId(newDeviceToken);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only logs, and only when the throwable carries a message.
                if(t.getMessage() != null){
                    Log.e("addDeviceId", t.getMessage());
                }
            }
        });
    }
}
