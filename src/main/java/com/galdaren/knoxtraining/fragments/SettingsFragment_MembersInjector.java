package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;

import g.b;

public final class SettingsFragment_MembersInjector implements b<SettingsFragment> {

    /**
     * Preferences is the only field this injector sets.
     */
    public static void injectPreferences(SettingsFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
