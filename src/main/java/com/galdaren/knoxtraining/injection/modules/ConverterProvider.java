/*
 * Factory for the Gson converter that Retrofit uses: get() asks NetworkModule for a new
 * GsonConverterFactory with its date format on every call and rejects null. The component caches
 * the first result, so Retrofit receives one converter.
 */
package com.galdaren.knoxtraining.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ConverterProvider implements Factory<GsonConverterFactory> {

    private final NetworkModule module;

    public ConverterProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public GsonConverterFactory get() {
        return provideConverter(module);
    }

    public static ConverterProvider create(NetworkModule module) {
        return new ConverterProvider(module);
    }

    public static GsonConverterFactory provideConverter(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideConverter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
