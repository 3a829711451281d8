package com.galdaren.knoxtraining.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Uncached: each get() asks the module again for the HttpUrl value. The component caches one result.
 */
public final class BaseUrlProvider implements Factory<HttpUrl> {

    private final NetworkModule module;

    public BaseUrlProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public HttpUrl get() {
        return provideBaseUrl(module);
    }

    public static BaseUrlProvider create(NetworkModule module) {
        return new BaseUrlProvider(module);
    }

    public static HttpUrl provideBaseUrl(NetworkModule instance) {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
