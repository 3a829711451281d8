/*
 * Supplies the two service objects, a new VideoRepository and an AppPreferences built from the
 * application, each created fresh on every call.
 */
package com.galdaren.knoxtraining.injection.modules;

import android.app.Application;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.VideoRepository;

public final class AppServicesModule {

    VideoRepository provideVideoRepository() {
        return new VideoRepository();
    }

    AppPreferences providePreferences(Application application) {
        return new AppPreferences(application);
    }
}
