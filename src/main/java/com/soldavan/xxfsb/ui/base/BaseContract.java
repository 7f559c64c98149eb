/*
 * Pairs each screen with a presenter. A view offers loading, result, toast and retry callbacks
 * plus an Rx lifecycle transformer, and a presenter is attached to one view and later detached
 * from it.
 */
package com.soldavan.xxfsb.ui.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseContract {

    interface BaseView {

        void showLoading();

        void showLoading(String title);

        void hideLoading();

        void showSuccess();

        void showFaild();

        void showNoNet();

        void showToast(String string);

        void onRetry();

        <T> LifecycleTransformer<T> bindToLife();
    }


    interface BasePresenter<T extends BaseView> {

        void attachView(T view);

        void detachView();

    }
}
