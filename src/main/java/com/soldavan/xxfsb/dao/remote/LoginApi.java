/*
 * Wraps a Retrofit LoginApiService and forwards the login and register form maps to it, returning
 * the service's Observables unchanged; a single shared instance is kept in sInstance.
 */
package com.soldavan.xxfsb.dao.remote;

import com.soldavan.xxfsb.entity.business.LoginJson;
import com.soldavan.xxfsb.entity.business.RegisterJson;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class LoginApi {
    public static final String ACTION_DOWN = "down";
    public static final String ACTION_UP = "up";
    public static final String ACTION_DEFAULT = "default";
    private LoginApiService mService;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Actions {

    }
    public static LoginApi sInstance;

    public LoginApi(LoginApiService service) {
        this.mService = service;
    }


    public static LoginApi getInstance(LoginApiService service) {
        // Only the service passed on the first call is used; later calls ignore their argument and
        // return the existing instance.
        if (sInstance == null) {
            sInstance = new LoginApi(service);

        }
        return sInstance;
    }


    /**
     * 用户登录
     *
     * @param option 参数 @Field 封装
     * @return Observable<LoginJson>
     */
    public Observable<LoginJson> login(Map<String, String> option) {
        return mService.login(option);
    }
    /**
     * 用户注册
     *
     * @param option 参数 @Field 封装
     * @return Observable<RegisterJson>
     */
    public Observable<RegisterJson> register(Map<String, String> option) {
        return mService.register(option);
    }
}
