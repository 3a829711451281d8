/*
 * Static helpers that set a CurriculumFragment's videoRepository, navigator and preferences fields
 * directly from the given objects; each method touches one field only, so they can run in any
 * order, and a null argument is stored as is.
 */
package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;

public final class CurriculumFragment_MembersInjector {

    public static void injectVideoRepository(CurriculumFragment instance, VideoRepository videoRepository) {
        instance.videoRepository = videoRepository;
    }

    public static void injectNavigator(CurriculumFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPreferences(CurriculumFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
