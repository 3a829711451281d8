/*
 * Sets KnoxActivity's package-private preferences and navigator fields, one per method; sharing
 * the activity's package is what gives it that access.
 */
package com.galdaren.knoxtraining.activities;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;

public final class KnoxActivityInjector {

    public static void injectPreferences(KnoxActivity instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectNavigator(KnoxActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
