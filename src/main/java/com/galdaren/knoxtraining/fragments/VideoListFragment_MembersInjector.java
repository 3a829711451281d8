/*
 * Supplies the four dependencies that VideoListFragment reads in loadContent, fetchVideos and
 * onItemClick: videoRepository, navigator, preferences and retrofit. Each static method writes one
 * package-visible field directly, with no checks. The methods do not depend on each other.
 */
package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;

import retrofit2.Retrofit;

public final class VideoListFragment_MembersInjector {

    public static void injectVideoRepository(VideoListFragment instance, VideoRepository videoRepository) {
        instance.videoRepository = videoRepository;
    }

    public static void injectNavigator(VideoListFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPreferences(VideoListFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectRetrofit(VideoListFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
