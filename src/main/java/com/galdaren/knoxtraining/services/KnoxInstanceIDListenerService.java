/*
 * When the instance ID token is refreshed, starts TokenRegistrationService to fetch the new token
 * and send it to the server.
 */
package com.galdaren.knoxtraining.services;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class KnoxInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, TokenRegistrationService.class);
        startService(intent);
    }

}
