/*
 * URL_BASE reads system property xxfsb.url_base, falling back to the default.
 */
package com.soldavan.xxfsb.dao.remote;

public class ApiConstants {
    /**
     * APi BaseUrl
     */
    public static final String URL_BASE = System.getProperty("xxfsb.url_base", "https://login.example/Oauth/");

}
