/*
 * Supplies the graph with the App given at construction and with that App's application Context,
 * both read from the same stored field.
 */
package com.soldavan.xxfsb.component.module;

import android.content.Context;

import com.soldavan.xxfsb.App;

import dagger.Provides;

@dagger.Module
public class ApplicationModule {

    private App mApplication;

    public ApplicationModule(App application) {
        mApplication = application;
    }

    @Provides
    public App provideApplication() {
        return mApplication;
    }

    @Provides
    public Context provideContext() {
        return mApplication.getApplicationContext();
    }
}
