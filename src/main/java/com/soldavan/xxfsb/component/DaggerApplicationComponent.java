/*
 * Builds the application-wide object graph. The Builder takes an ApplicationModule, which must be
 * supplied, and an HttpModule, which defaults to a new instance. initialize then wires the
 * providers, so each getLoginApis call goes through the LoginApi factory, and that factory is
 * handed the OkHttpClient.Builder provider from the HttpModule. Context and App are read straight
 * from the ApplicationModule on every call, and a null from either is rejected.
 */
package com.soldavan.xxfsb.component;

import android.content.Context;

import com.soldavan.xxfsb.App;
import com.soldavan.xxfsb.component.module.ApplicationModule;
import com.soldavan.xxfsb.component.module.HttpModule;
import com.soldavan.xxfsb.component.module.HttpModule_ProvideOkHttpClientFactory;
import com.soldavan.xxfsb.component.module.HttpModule_ProvideLoginApisFactory;
import com.soldavan.xxfsb.dao.remote.LoginApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private ApplicationModule applicationModule;

  /**
   * No scoping wrapper is applied here, so each get on this provider calls
   * HttpModule.provideOkHttpClient again.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientProvider;

  private Provider<LoginApi> provideLoginApisProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.applicationModule = builder.applicationModule;

    // The client provider has to exist before the next statement passes it into the LoginApi
    // factory.
    this.provideOkHttpClientProvider = HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule);

    this.provideLoginApisProvider =
        HttpModule_ProvideLoginApisFactory.create(builder.httpModule, provideOkHttpClientProvider);
  }

  @Override
  public Context getContext() {
    // If provideContext returns null, this throws NullPointerException instead of passing null to
    // the caller.
    return Preconditions.checkNotNull(
        applicationModule.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public App getApplication() {
    return Preconditions.checkNotNull(
        applicationModule.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginApi getLoginApis() {
    // Each call delegates to the factory, and nothing in this class caches the LoginApi.
    return provideLoginApisProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private HttpModule httpModule;

    private Builder() {}

    public ApplicationComponent build() {
      // The ApplicationModule is the only required module, because it needs the App instance and
      // cannot be created here.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
