/*
 * Server answer to a login request, which LoginPresenter reads through its two getters.
 */
package com.soldavan.xxfsb.entity.business;

/**
 * 服务器的应答：result 是否成功，msg 提示信息
 */
public class LoginJson {

    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
