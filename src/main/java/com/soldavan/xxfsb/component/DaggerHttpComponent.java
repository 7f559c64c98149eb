/*
 * Implements HttpComponent by wiring presenter providers into member injectors for the main, test
 * and login activities. The builder must be given an ApplicationComponent before build, and the
 * login path reaches it only through getLoginApis. The constructor runs initialize once, and each
 * inject call hands the activity to the matching injector created there.
 */
package com.soldavan.xxfsb.component;

import com.soldavan.xxfsb.dao.remote.LoginApi;
import com.soldavan.xxfsb.ui.login.LoginActivity;
import com.soldavan.xxfsb.ui.login.LoginActivity_MembersInjector;
import com.soldavan.xxfsb.ui.login.presenter.LoginPresenter;
import com.soldavan.xxfsb.ui.login.presenter.LoginPresenter_Factory;
import com.soldavan.xxfsb.ui.main.MainActivity;
import com.soldavan.xxfsb.ui.main.MainActivity_MembersInjector;
import com.soldavan.xxfsb.ui.main.presenter.MainPresenter;
import com.soldavan.xxfsb.ui.main.presenter.MainPresenter_Factory;
import com.soldavan.xxfsb.ui.test.TestActivity;
import com.soldavan.xxfsb.ui.test.TestActivity_MembersInjector;
import com.soldavan.xxfsb.ui.test.presenter.TestPresenter;
import com.soldavan.xxfsb.ui.test.presenter.TestPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHttpComponent implements HttpComponent {
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<LoginApi> getLoginApisProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<TestActivity> testActivityMembersInjector;

  private Provider<TestPresenter> testPresenterProvider;

  private DaggerHttpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before the injector that takes it; the login chain runs API provider,
   * then presenter provider, then activity injector, and reversing any pair would pass a
   * still-null field.
   */
  private void initialize(final Builder builder) {

    // Main and test presenters take only a no-op members injector, so they need nothing from the
    // ApplicationComponent.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp());

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(this.mainPresenterProvider);

    this.testPresenterProvider =
        TestPresenter_Factory.create(MembersInjectors.<TestPresenter>noOp());

    this.testActivityMembersInjector =
        TestActivity_MembersInjector.create(this.testPresenterProvider);

    // Every get() calls getLoginApis on the ApplicationComponent again; a null result throws
    // NullPointerException with the message below instead of reaching the login presenter.
    this.getLoginApisProvider =
        new Factory<LoginApi>() {
          // Read from the builder once, when initialize runs, so later changes to the builder do
          // not reach this provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LoginApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLoginApis(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(), getLoginApisProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(this.loginPresenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(TestActivity testActivity) {
    testActivityMembersInjector.injectMembers(testActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ApplicationComponent when it was never set, because the
     * login API provider has no other source for its LoginApi.
     */
    public HttpComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHttpComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so a null dependency fails here, while an omitted call fails later
      // in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
