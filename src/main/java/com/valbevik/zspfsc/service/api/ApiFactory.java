/*
 * Builds Retrofit interfaces for the server address that AppConfig.getBaseUrl returns at build
 * time. Each create call makes a new OkHttp client with a 15 second connect timeout and a 30
 * second read timeout, and a new Retrofit that has scalar and Gson converters and returns RxJava
 * observables. An interceptor moves each request that starts with the build-time address onto the
 * address saved now. A changed server setting therefore applies without rebuilding the interface.
 */
package com.valbevik.zspfsc.service.api;

import com.valbevik.zspfsc.service.contants.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建访问服务器的 Retrofit 接口，地址取 AppConfig.getBaseUrl()
 */
public class ApiFactory {

    static Retrofit createRetrofit() {
        String baseUrl = AppConfig.getBaseUrl();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                // an address saved after this interface was made is used from the next request on
                .addInterceptor(chain -> {
                    // Example: built with base A and later saved as base B, a request for A plus
                    // path P is sent to B plus P; a request outside A, or one made while the
                    // address is unchanged, passes as is.
                    String url = chain.request().url().toString(), now = AppConfig.getBaseUrl();
                    return chain.proceed(now.equals(baseUrl) || !url.startsWith(baseUrl) ? chain.request()
                            : chain.request().newBuilder().url(now + url.substring(baseUrl.length())).build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static ApiService createMainApi() {
        return createRetrofit().create(ApiService.class);
    }

    public static PicUploadApi createUploadApi() {
        return createRetrofit().create(PicUploadApi.class);
    }
}
