/*
 * Test screen with its own layout that gets its presenter through a DaggerHttpComponent built on
 * the shared ApplicationComponent; its view, data and retry hooks have empty bodies.
 */
package com.soldavan.xxfsb.ui.test;

import android.os.Bundle;
import android.view.View;

import com.soldavan.xxfsb.R;
import com.soldavan.xxfsb.component.ApplicationComponent;
import com.soldavan.xxfsb.component.DaggerHttpComponent;
import com.soldavan.xxfsb.ui.base.BaseActivity;
import com.soldavan.xxfsb.ui.test.presenter.TestPresenter;

public class TestActivity extends BaseActivity<TestPresenter> {

    @Override
    public int getContentLayout() {
        return R.layout.activity_test;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        // A new HttpComponent is built on each call, taking its dependencies from the given
        // ApplicationComponent, and inject fills mPresenter.
        DaggerHttpComponent.builder().applicationComponent(component).build().inject(this);
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {
    }
}
