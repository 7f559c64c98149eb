/*
 * Fills the presenter field of a BaseActivity from a Provider. injectMembers rejects a null
 * activity and then assigns whatever the provider returns to mPresenter.
 */
package com.soldavan.xxfsb.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T1 extends BaseContract.BasePresenter>  implements MembersInjector<BaseActivity<T1>> {
    private final Provider<T1> mPresenterProvider;

    public BaseActivity_MembersInjector( Provider<T1> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T1 extends BaseContract.BasePresenter> MembersInjector<BaseActivity<T1>> create(Provider<T1> mPresenterProvider) {
        return new BaseActivity_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<T1> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Static form of injectMembers without the null check. A null instance therefore fails with
     * the NullPointerException raised by the field assignment.
     */
    public static <T1 extends BaseContract.BasePresenter> void injectMPresenter(BaseActivity<T1> instance, Provider<T1> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
