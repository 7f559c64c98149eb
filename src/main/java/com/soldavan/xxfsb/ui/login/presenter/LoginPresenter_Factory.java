/*
 * Builds a new LoginPresenter on each get. It pulls a LoginApi from the provider, passes it to the
 * @Inject constructor, then runs the members injector on the new instance before returning it.
 * Nothing is cached here, so two gets give two presenters with separate attached views.
 */
package com.soldavan.xxfsb.ui.login.presenter;

import com.soldavan.xxfsb.dao.remote.LoginApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<LoginApi> loginApiProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginApi> loginApiProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginPresenter get() {
    // Construction comes first, so members injection only sees a presenter that already holds its
    // LoginApi.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(loginApiProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginApi> loginApiProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, loginApiProvider);
  }
}
