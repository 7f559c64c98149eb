/*
 * Dagger component over ApplicationModule and HttpModule; its three accessors expose the context,
 * the App and the LoginApi to dependent components such as HttpComponent.
 */
package com.soldavan.xxfsb.component;

import android.content.Context;

import com.soldavan.xxfsb.App;
import com.soldavan.xxfsb.component.module.ApplicationModule;
import com.soldavan.xxfsb.component.module.HttpModule;
import com.soldavan.xxfsb.dao.remote.LoginApi;

import dagger.Component;

@Component(modules = {ApplicationModule.class, HttpModule.class})
public interface ApplicationComponent {

    Context getContext();

    App getApplication();

    LoginApi getLoginApis();
}
