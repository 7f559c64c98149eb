/*
 * Holds one shared OkHttp interceptor that lets each request proceed and then logs its method, URL
 * and response status code.
 */
package com.soldavan.xxfsb.dao.remote;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitConfig {

    /**
     * 打印请求和响应
     */
    public static final Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The request has to proceed first, because the status code is only known from the
            // response.
            Response response = chain.proceed(request);
            Logger.d(request.method() + " " + request.url() + " -> " + response.code());
            return response;
        }
    };
}
