/*
 * Factory for VideoRepository: get() calls AppServicesModule.provideVideoRepository and throws
 * NullPointerException if it returns null. Without the component's DoubleCheck wrapper, each get()
 * would yield a new repository, because the module constructs one per call.
 */
package com.galdaren.knoxtraining.injection.modules;

import com.galdaren.knoxtraining.util.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppServicesProvider implements Factory<VideoRepository> {

    private final AppServicesModule module;

    public AppServicesProvider(AppServicesModule module) {
        this.module = module;
    }

    @Override
    public VideoRepository get() {
        return provideVideoRepository(module);
    }

    public static AppServicesProvider create(AppServicesModule module) {
        return new AppServicesProvider(module);
    }

    public static VideoRepository provideVideoRepository(AppServicesModule instance) {
        return Preconditions.checkNotNull(instance.provideVideoRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
