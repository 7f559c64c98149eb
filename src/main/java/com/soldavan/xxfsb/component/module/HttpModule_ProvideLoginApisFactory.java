/*
 * Dagger factory for LoginApi: each get asks builderProvider for an OkHttp builder, passes it to
 * HttpModule.provideLoginApis, and turns a null result into a NullPointerException.
 */
package com.soldavan.xxfsb.component.module;

import com.soldavan.xxfsb.dao.remote.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideLoginApisFactory implements Factory<LoginApi> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideLoginApisFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public LoginApi get() {
    // A new builder is fetched on every call, yet LoginApi.getInstance still hands back one shared
    // instance.
    return Preconditions.checkNotNull(
        module.provideLoginApis(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginApi> create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideLoginApisFactory(module, builderProvider);
  }
}
