/*
 * Builds the AppComponent once in onCreate and keeps it in a static field, which activities read
 * through getAppComponent to inject themselves.
 */
package com.galdaren.knoxtraining;

import android.app.Application;

import com.galdaren.knoxtraining.injection.component.AppComponent;

/**
 * Creates the one component that injects every activity, fragment, view and service.
 */
public class KnoxApplication extends Application {

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = AppComponent.Creator.create(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
