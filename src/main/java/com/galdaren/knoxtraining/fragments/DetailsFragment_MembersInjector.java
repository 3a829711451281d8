/*
 * Writes the given VideoRepository, AppPreferences and Retrofit into the matching package-visible
 * fields of a DetailsFragment, one field per static method, with no checks; a later call replaces
 * the value from an earlier one.
 */
package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.VideoRepository;

import retrofit2.Retrofit;

public final class DetailsFragment_MembersInjector {

    public static void injectVideoRepository(DetailsFragment instance, VideoRepository videoRepository) {
        instance.videoRepository = videoRepository;
    }

    public static void injectPreferences(DetailsFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectRetrofit(DetailsFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
