/*
 * Passes each request on unchanged and copies the Set-Cookie headers of its response into the
 * shared GlobalUtil.cookies list.
 */
package com.soldavan.xxfsb.dao.remote;

import com.soldavan.xxfsb.utils.GlobalUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        List<String> cookies_tmp = originalResponse.headers("Set-Cookie");
        List<String> cookies = new ArrayList<>();
        // Replace the stored cookies with those of the latest response
        GlobalUtil.cookies.clear();
        for (int i = 0; i < cookies_tmp.size(); i++) {
            cookies.add(cookies_tmp.get(i));
        }
        GlobalUtil.cookies.addAll(cookies);
        return originalResponse;
    }
}
