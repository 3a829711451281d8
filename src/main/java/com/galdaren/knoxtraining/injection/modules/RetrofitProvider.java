package com.galdaren.knoxtraining.injection.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import i.d0;
import i.z;

import k.s;

/**
 * Holds providers rather than values, so the inputs are resolved when get() runs, not when this
 * object is constructed.
 */
public final class RetrofitProvider implements Factory<s> {

    private final NetworkModule module;

    private final Provider<z> baseUrlProvider;

    private final Provider<k.x.a.a> converterProvider;

    private final Provider<d0.b> httpClientBuilderProvider;

    public RetrofitProvider(NetworkModule module, Provider<z> baseUrlProvider, Provider<k.x.a.a> converterProvider, Provider<d0.b> httpClientBuilderProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.converterProvider = converterProvider;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
    }

    public static RetrofitProvider create(NetworkModule module, Provider<z> baseUrlProvider, Provider<k.x.a.a> converterProvider, Provider<d0.b> httpClientBuilderProvider) {
        return new RetrofitProvider(module, baseUrlProvider, converterProvider, httpClientBuilderProvider);
    }

    @Override
    public s get() {
        // Calls get() on all three inputs every time. When they are cached, as in
        // AppComponentImpl, this reuses the same objects, and the component caches this provider's
        // result too.
        return provideRetrofit(module, baseUrlProvider.get(), converterProvider.get(), httpClientBuilderProvider.get());
    }

    public static s provideRetrofit(NetworkModule instance, z baseUrl, k.x.a.a converter, d0.b httpClientBuilder) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideRetrofit(baseUrl, converter, httpClientBuilder), 
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
