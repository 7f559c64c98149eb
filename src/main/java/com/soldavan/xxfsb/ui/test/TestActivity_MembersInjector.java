/*
 * Field-injects a TestPresenter into a TestActivity by passing its provider to
 * BaseActivity_MembersInjector.injectMPresenter instead of assigning the field itself. One
 * presenter is requested per injection.
 */
package com.soldavan.xxfsb.ui.test;

import com.soldavan.xxfsb.ui.base.BaseActivity_MembersInjector;
import com.soldavan.xxfsb.ui.test.presenter.TestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final Provider<TestPresenter> mPresenterProvider;

  public TestActivity_MembersInjector(Provider<TestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TestActivity> create(Provider<TestPresenter> mPresenterProvider) {
    return new TestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // A null target is rejected before any presenter is requested from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
