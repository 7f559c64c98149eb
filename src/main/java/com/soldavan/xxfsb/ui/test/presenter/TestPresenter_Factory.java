/*
 * Creates a new TestPresenter on each get with the no-argument constructor, then runs the members
 * injector on it before returning. Nothing is cached between calls, so each injection gets a
 * separate instance.
 */
package com.soldavan.xxfsb.ui.test.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TestPresenter_Factory implements Factory<TestPresenter> {
  private final MembersInjector<TestPresenter> testPresenterMembersInjector;

  public TestPresenter_Factory(MembersInjector<TestPresenter> testPresenterMembersInjector) {
    this.testPresenterMembersInjector = testPresenterMembersInjector;
  }

  @Override
  public TestPresenter get() {
    return MembersInjectors.injectMembers(testPresenterMembersInjector, new TestPresenter());
  }

  public static Factory<TestPresenter> create(
      MembersInjector<TestPresenter> testPresenterMembersInjector) {
    return new TestPresenter_Factory(testPresenterMembersInjector);
  }
}
