package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;

import retrofit2.Retrofit;

public final class ActionTasksFragment_MembersInjector {

    public static void injectRetrofit(ActionTasksFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    /**
     * The preferences are stored in the fragment's authProvider field.
     */
    public static void injectPreferences(ActionTasksFragment instance, AppPreferences authProvider) {
        instance.authProvider = authProvider;
    }
}
