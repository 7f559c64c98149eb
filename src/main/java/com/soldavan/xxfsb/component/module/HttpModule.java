/*
 * Dagger module supplying the HTTP stack: an OkHttp builder with a disk cache, cookie capture,
 * logging, retry and a connect timeout, and a LoginApi whose Retrofit service runs on that client
 * against ApiConstants.URL_BASE with Gson and RxJava2 adapters.
 */
package com.soldavan.xxfsb.component.module;

import com.soldavan.xxfsb.App;
import com.soldavan.xxfsb.dao.remote.ApiConstants;
import com.soldavan.xxfsb.dao.remote.LoginApi;
import com.soldavan.xxfsb.dao.remote.LoginApiService;
import com.soldavan.xxfsb.dao.remote.ReceivedCookiesInterceptor;
import com.soldavan.xxfsb.dao.remote.RetrofitConfig;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {

    /**
     * 提供OkHttpCLient
     *
     * @return OkHttpClientBuilder
     */
    @Provides
    OkHttpClient.Builder provideOkHttpClient() {
        // Needs App.getContext to be non-null, which holds once the App constructor has run.
        File httpCacheDirectory = new File(App.getContext().getCacheDir(), "HttpCache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB limit on the response cache.
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        OkHttpClient client = new OkHttpClient();
        return client.newBuilder().cache(cache).retryOnConnectionFailure(true)
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(RetrofitConfig.sLoggingInterceptor).connectTimeout(10L, TimeUnit.SECONDS);
    }

    /**
     * 提供登录相关的Api
     *
     * @param builder OkHttpBuilder
     * @return LoginApi
     */
    @Provides
    LoginApi provideLoginApis(OkHttpClient.Builder builder) {

        // LoginApi.getInstance keeps its first instance, so after the first call the client and
        // service built here are discarded and every call returns that same LoginApi.
        return LoginApi.getInstance(new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(builder.build()).baseUrl(ApiConstants.URL_BASE).build().create(LoginApiService.class));
    }
}
