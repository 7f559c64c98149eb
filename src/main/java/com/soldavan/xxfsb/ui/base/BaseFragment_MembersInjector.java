/*
 * Fills the presenter field of a BaseFragment from a Provider. injectMembers rejects a null
 * fragment and then assigns whatever the provider returns to mPresenter.
 */
package com.soldavan.xxfsb.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T1 extends BaseContract.BasePresenter>  implements MembersInjector<BaseFragment<T1>> {
    private final Provider<T1> mPresenterProvider;

    public BaseFragment_MembersInjector( Provider<T1> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T1 extends BaseContract.BasePresenter> MembersInjector<BaseFragment<T1>> create( Provider<T1> mPresenterProvider) {
        return  new BaseFragment_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<T1> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Static form of injectMembers without the null check. A null instance therefore fails with
     * the NullPointerException raised by the field assignment.
     */
    public static <T1 extends BaseContract.BasePresenter> void injectMPresenter(BaseFragment<T1> instance, Provider<T1> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
