/*
 * Creates AppPreferences on each get(): it resolves the application from the given provider,
 * passes it to AppServicesModule.providePreferences, and throws NullPointerException if the module
 * returns null. It does no caching itself; the component wraps it in DoubleCheck, so only that
 * wrapper's first get() reaches this code.
 */
package com.galdaren.knoxtraining.injection.modules;

import android.app.Application;

import com.galdaren.knoxtraining.util.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppServiceProvider implements Factory<AppPreferences> {

    private final AppServicesModule module;

    private final Provider<Application> applicationProvider;

    public AppServiceProvider(AppServicesModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppServiceProvider create(AppServicesModule module,
                                            Provider<Application> applicationProvider) {
        return new AppServiceProvider(module, applicationProvider);
    }

    @Override
    public AppPreferences get() {
        return providePreferences(module, applicationProvider.get());
    }

    public static AppPreferences providePreferences(AppServicesModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.providePreferences(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
