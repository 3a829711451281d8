/*
 * Static helpers that hand an ActionPlansFragment its Retrofit, Navigator and AppPreferences by
 * writing each straight into the fragment's package-visible field of the same name, with no null
 * check, so call order does not matter.
 */
package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;

import retrofit2.Retrofit;

public final class ActionPlansFragment_MembersInjector {

    public static void injectRetrofit(ActionPlansFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    public static void injectNavigator(ActionPlansFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPreferences(ActionPlansFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
