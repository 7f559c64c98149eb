package com.soldavan.xxfsb.dao.remote;

import com.soldavan.xxfsb.entity.business.LoginJson;
import com.soldavan.xxfsb.entity.business.RegisterJson;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative to ApiConstants.URL_BASE, so "ag_login" resolves to URL_BASE + "ag_login".
 */
public interface LoginApiService {

    /**
     * 用户登录
     *
     * @param option 参数 @FieldMap 封装
     * @return Observable<LoginJson>
     */
    @FormUrlEncoded
    @POST("ag_login")
    Observable<LoginJson> login(@FieldMap Map<String, String> option);
    /**
     * 用户注册
     *
     * @param option 参数 @FieldMap 封装
     * @return Observable<RegisterJson>
     */
    @FormUrlEncoded
    @POST("ag_reg")
    Observable<RegisterJson> register(@FieldMap Map<String, String> option);
}
