package com.galdaren.knoxtraining.injection.modules;

import i.d0;
import i.z;

import java.util.concurrent.TimeUnit;

import k.s;

public final class NetworkModule {

    /**
     * Runs once per component, because its provider and all three inputs are cached. The same d0.b
     * builder object is therefore used here every time.
     */
    s provideRetrofit(z baseUrl, k.x.a.a converter,
                             d0.b httpClientBuilder) {

        s.b builder = new s.b();
        builder.a(baseUrl);
        builder.a(converter);
        builder.a(httpClientBuilder.a());
        return builder.a();
    }

    k.x.a.a provideConverter() {

        f.a.b.g_2 gsonBuilder = new f.a.b.g_2();
        gsonBuilder.a("yyyy-MM-dd HH:mm:ss zzz");
        return k.x.a.a.a(gsonBuilder.a());
    }

    z provideBaseUrl() {

        return z.e("https://www.videocourses.example");
    }

    d0.b provideHttpClientBuilder() {

        i.n0.b loggingInterceptor = new i.n0.b();
        // The interceptor is still added below, but its level is NONE.
        loggingInterceptor.a(i.n0.b.a.NONE);
        d0.b httpClientBuilder = new d0.b();
        httpClientBuilder.a(loggingInterceptor);
        // Three separate 30-second settings; changing one leaves the other two unchanged.
        httpClientBuilder.a(30, TimeUnit.SECONDS);
        httpClientBuilder.c(30, TimeUnit.SECONDS);
        httpClientBuilder.b(30, TimeUnit.SECONDS);

        return httpClientBuilder;
    }
}
