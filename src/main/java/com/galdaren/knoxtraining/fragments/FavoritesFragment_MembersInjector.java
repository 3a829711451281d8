/*
 * Assigns the VideoRepository, Navigator and AppPreferences of a FavoritesFragment; the subclasses
 * in this package read the repository and preferences when loading their lists. Each static method
 * sets one field directly, with no checks.
 */
package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;

public final class FavoritesFragment_MembersInjector {

    public static void injectVideoRepository(FavoritesFragment instance, VideoRepository videoRepository) {
        instance.videoRepository = videoRepository;
    }

    public static void injectNavigator(FavoritesFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPreferences(FavoritesFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
