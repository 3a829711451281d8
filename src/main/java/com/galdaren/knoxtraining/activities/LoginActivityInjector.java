/*
 * Sets LoginActivity's package-private retrofit and preferences fields, one per method; sharing
 * the activity's package is what gives it that access.
 */
package com.galdaren.knoxtraining.activities;

import com.galdaren.knoxtraining.util.AppPreferences;

import retrofit2.Retrofit;

public final class LoginActivityInjector {

    public static void injectRetrofit(LoginActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    public static void injectPreferences(LoginActivity instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
