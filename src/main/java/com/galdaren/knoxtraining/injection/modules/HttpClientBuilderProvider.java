package com.galdaren.knoxtraining.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Uncached: each get() returns a fresh OkHttpClient.Builder from the module. The component caches one, so every
 * consumer receives the same builder object.
 */
public final class HttpClientBuilderProvider implements Factory<OkHttpClient.Builder> {

    private final NetworkModule module;

    public HttpClientBuilderProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideHttpClientBuilder(module);
    }

    public static HttpClientBuilderProvider create(NetworkModule module) {
        return new HttpClientBuilderProvider(module);
    }

    public static OkHttpClient.Builder provideHttpClientBuilder(NetworkModule instance) {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
