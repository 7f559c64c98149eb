/*
 * Static values shared across the process; the login tests read cookies to check for a session
 * cookie after a login.
 */
package com.soldavan.xxfsb.utils;

import java.util.ArrayList;
import java.util.List;

public class GlobalUtil {

    /**
     * 热云 AppKey
     */
    public static String ryKey = "YOUR_REYUN_APP_KEY";

    /**
     * 最近一次响应的 Set-Cookie
     */
    public static List<String> cookies = new ArrayList<>();
}
