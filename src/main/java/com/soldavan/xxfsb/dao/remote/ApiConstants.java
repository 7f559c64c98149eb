package com.soldavan.xxfsb.dao.remote;

public class ApiConstants {
    /**
     * APi BaseUrl
     */
    public static final String URL_BASE = "https://login.example/Oauth/";

}
