/*
 * Assembles Retrofit from NetworkModule and three upstream providers. get() resolves the base URL,
 * converter and HTTP client builder in argument order, left to right, then calls the module and
 * throws NullPointerException if the result is null. It stores providers rather than values, so
 * nothing upstream is resolved until get() runs.
 */
package com.galdaren.knoxtraining.injection.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Factory<Retrofit> {

    private final NetworkModule module;

    private final Provider<HttpUrl> baseUrlProvider;

    private final Provider<GsonConverterFactory> converterProvider;

    private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

    public RetrofitProvider(NetworkModule module, Provider<HttpUrl> baseUrlProvider, Provider<GsonConverterFactory> converterProvider, Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.converterProvider = converterProvider;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
    }

    public static RetrofitProvider create(NetworkModule module, Provider<HttpUrl> baseUrlProvider, Provider<GsonConverterFactory> converterProvider, Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
        return new RetrofitProvider(module, baseUrlProvider, converterProvider, httpClientBuilderProvider);
    }

    @Override
    public Retrofit get() {
        // If any upstream get() throws, for example on a malformed base URL, the module is never
        // called and no Retrofit is produced.
        return provideRetrofit(module, baseUrlProvider.get(), converterProvider.get(), httpClientBuilderProvider.get());
    }

    /**
     * Takes already resolved values instead of providers; get() routes through it, so the null
     * check applies on both paths.
     */
    public static Retrofit provideRetrofit(NetworkModule instance, HttpUrl baseUrl, GsonConverterFactory converter, OkHttpClient.Builder httpClientBuilder) {
        return Preconditions.checkNotNull(
                instance.provideRetrofit(baseUrl, converter, httpClientBuilder), 
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
