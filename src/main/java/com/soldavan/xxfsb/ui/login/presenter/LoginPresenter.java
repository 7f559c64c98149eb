/*
 * Runs the login screen's two network actions. Each action turns a ParamInfo into a form map,
 * calls LoginApi on the io scheduler, switches back to the main thread, and ties the stream to the
 * view's lifecycle. Every answer first hides the loading dialog. It then reports success, or it
 * toasts the server's message or the error text and reports failure. A view must be attached
 * before login or register, since both use mView at once.
 */
package com.soldavan.xxfsb.ui.login.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.soldavan.xxfsb.dao.remote.LoginApi;
import com.soldavan.xxfsb.entity.business.LoginJson;
import com.soldavan.xxfsb.entity.business.ParamInfo;
import com.soldavan.xxfsb.entity.business.RegisterJson;
import com.soldavan.xxfsb.entity.persistent.User;
import com.soldavan.xxfsb.service.UserService;
import com.soldavan.xxfsb.ui.login.contract.LoginContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginApi mLoginApi;
    /**
     * Set by attachView and cleared by detachView. login, register and their callbacks use it
     * without a null check.
     */
    private LoginContract.View mView;

    @Inject
    public LoginPresenter(LoginApi loginApi) {
        this.mLoginApi = loginApi;
    }

    @Override
    public void attachView(LoginContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public ParamInfo getParam(String username, String password) {
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.setUsername(username);
        paramInfo.setPassword(password);
        return paramInfo;
    }

    /**
     * The keys "username" and "password" are the form field names sent to the server; the test
     * helper registered builds the same map by hand.
     */
    private Map<String, String> toOption(ParamInfo paramInfo) {
        Map<String, String> option = new HashMap<>();
        option.put("username", paramInfo.getUsername());
        option.put("password", paramInfo.getPassword());
        return option;
    }

    @Override
    public void login(final ParamInfo paramInfo) {
        // The dialog is shown before subscribing. onNext and onError both hide it again, so each
        // answer or failure closes it.
        mView.showLoading("登录中...");
        // subscribeOn runs the request off the main thread. observeOn brings the answer back to
        // the main thread, where the view may be touched. compose applies the view's bindToLife
        // transformer to the stream.
        mLoginApi.login(toOption(paramInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<LoginJson>bindToLife())
                .subscribe(new Observer<LoginJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginJson loginJson) {
                        mView.hideLoading();
                        if (loginJson.isResult()) {
                            // Clearing before putting leaves the preferences holding only the
                            // latest successful login as one username-to-password entry. The
                            // switching test checks that getAll().size() is 1.
                            SPUtils.getInstance().clear();
                            SPUtils.getInstance().put(paramInfo.getUsername(), paramInfo.getPassword());
                            mView.loginSuccess(paramInfo.getUsername());
                        } else {
                            // On a rejected login the server's msg becomes the toast, for example
                            // the wrong-password message the tests wait for.
                            mView.showToast(loginJson.getMsg());
                            mView.loginFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Transport or parsing failures arrive here instead of in onNext, so the
                        // toast shows the exception's message.
                        mView.showToast(e.getMessage());
                        mView.loginFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void register(final ParamInfo paramInfo) {
        // Uses the same threading and lifecycle chain as login, but success saves nothing; the
        // view just receives the entered username and password to display.
        mView.showLoading("注册中...");
        mLoginApi.register(toOption(paramInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<RegisterJson>bindToLife())
                .subscribe(new Observer<RegisterJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RegisterJson registerJson) {
                        mView.hideLoading();
                        if (registerJson.isResult()) {
                            mView.registerSuccess(paramInfo.getUsername(), paramInfo.getPassword());
                        } else {
                            // A taken username is reported this way, with the server's own msg as
                            // the toast text.
                            mView.showToast(registerJson.getMsg());
                            mView.registerFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showToast(e.getMessage());
                        mView.registerFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public User getUser() {
        // A new UserService is created on each call; the presenter keeps no user state of its own.
        return new UserService().getUser();
    }
}
