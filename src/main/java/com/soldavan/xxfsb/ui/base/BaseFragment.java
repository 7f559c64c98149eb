/*
 * Fragment base that gets lifecycle events from RxFragment and a field-injected presenter, which
 * may be null.
 */
package com.soldavan.xxfsb.ui.base;

import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.RxFragment;

import javax.inject.Inject;

public abstract class BaseFragment<T1 extends BaseContract.BasePresenter> extends RxFragment {

    @Inject
    @Nullable
    protected T1 mPresenter;
}
