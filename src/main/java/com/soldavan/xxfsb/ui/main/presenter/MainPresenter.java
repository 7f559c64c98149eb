/*
 * Presenter for the main screen that only holds the view between attachView and detachView; the
 * @Inject constructor lets its factory create it.
 */
package com.soldavan.xxfsb.ui.main.presenter;

import com.soldavan.xxfsb.ui.base.BaseContract;

import javax.inject.Inject;

public class MainPresenter implements BaseContract.BasePresenter<BaseContract.BaseView> {

    private BaseContract.BaseView mView;

    @Inject
    public MainPresenter() {
    }

    @Override
    public void attachView(BaseContract.BaseView view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
