/*
 * Pairs the login screen's view with its presenter. The presenter builds a ParamInfo, runs login
 * or register, and reports each answer through one success or fail callback on the view.
 */
package com.soldavan.xxfsb.ui.login.contract;

import com.soldavan.xxfsb.entity.business.ParamInfo;
import com.soldavan.xxfsb.entity.persistent.User;
import com.soldavan.xxfsb.ui.base.BaseContract;

public interface LoginContract {

    interface View extends BaseContract.BaseView {

        void registerSuccess(String username, String password);

        void loginSuccess(String userName);

        void loginFail();

        void registerFail();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        ParamInfo getParam(String username, String password);

        void login(ParamInfo paramInfo);

        void register(ParamInfo paramInfo);

        User getUser();
    }
}
