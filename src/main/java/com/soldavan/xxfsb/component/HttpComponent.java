/*
 * Dagger component that depends on ApplicationComponent for its bindings and fills the injected
 * members of the main, test and login activities.
 */
package com.soldavan.xxfsb.component;

import com.soldavan.xxfsb.ui.login.LoginActivity;
import com.soldavan.xxfsb.ui.main.MainActivity;
import com.soldavan.xxfsb.ui.test.TestActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface HttpComponent {
    void inject(MainActivity mainActivity);

    void inject(TestActivity testActivity);

    void inject(LoginActivity loginActivity);


}
