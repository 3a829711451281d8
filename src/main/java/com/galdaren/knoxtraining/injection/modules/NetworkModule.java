package com.galdaren.knoxtraining.injection.modules;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {

    /**
     * Runs once per component, because its provider and all three inputs are cached. The same OkHttpClient.Builder
     * builder object is therefore used here every time.
     */
    Retrofit provideRetrofit(HttpUrl baseUrl, GsonConverterFactory converter,
                             OkHttpClient.Builder httpClientBuilder) {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(converter);
        builder.client(httpClientBuilder.build());
        return builder.build();
    }

    GsonConverterFactory provideConverter() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss zzz");
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    // The system property api.base_url points the app at another server, such as a local one
    HttpUrl provideBaseUrl() {

        return HttpUrl.get(System.getProperty("api.base_url", "https://www.videocourses.example"));
    }

    OkHttpClient.Builder provideHttpClientBuilder() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The interceptor is still added below, but its level is NONE.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(loggingInterceptor);
        // Three separate 30-second settings; changing one leaves the other two unchanged.
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);

        return httpClientBuilder;
    }
}
