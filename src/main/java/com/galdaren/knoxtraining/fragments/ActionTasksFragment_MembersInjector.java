/*
 * Static helpers that write a Retrofit and an AppPreferences into an ActionTasksFragment's
 * package-visible fields; each call overwrites the field with whatever is passed, null included.
 */
package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;

import retrofit2.Retrofit;

public final class ActionTasksFragment_MembersInjector {

    public static void injectRetrofit(ActionTasksFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    public static void injectPreferences(ActionTasksFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
