package com.galdaren.knoxtraining.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import i.d0;

/**
 * Uncached: each get() returns a fresh d0.b from the module. The component caches one, so every
 * consumer receives the same builder object.
 */
public final class HttpClientBuilderProvider implements Factory<d0.b> {

    private final NetworkModule module;

    public HttpClientBuilderProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public d0.b get() {
        return provideHttpClientBuilder(module);
    }

    public static HttpClientBuilderProvider create(NetworkModule module) {
        return new HttpClientBuilderProvider(module);
    }

    public static d0.b provideHttpClientBuilder(NetworkModule instance) {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
