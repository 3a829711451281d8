package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;

public final class CurriculumFragment_MembersInjector {

    /**
     * Despite the method name, this assigns the fragment's repository field.
     */
    public static void injectVideoStore(CurriculumFragment instance, VideoRepository repository) {
        instance.repository = repository;
    }

    public static void injectNavigator(CurriculumFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * Despite the method name, the preferences are stored in the authProvider field.
     */
    public static void injectPreferences(CurriculumFragment instance, AppPreferences authProvider) {
        instance.authProvider = authProvider;
    }
}
