/*
 * Stores the given AppPreferences in a SettingsFragment's preferences field with one direct
 * assignment.
 */
package com.galdaren.knoxtraining.fragments;

import com.galdaren.knoxtraining.util.AppPreferences;

public final class SettingsFragment_MembersInjector {

    public static void injectPreferences(SettingsFragment instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
