/*
 * Main screen opened after a successful login. It supplies its layout and gets its presenter
 * through a DaggerHttpComponent built on the shared ApplicationComponent; its view, data and retry
 * hooks have empty bodies.
 */
package com.soldavan.xxfsb.ui.main;

import android.os.Bundle;
import android.view.View;

import com.soldavan.xxfsb.R;
import com.soldavan.xxfsb.component.ApplicationComponent;
import com.soldavan.xxfsb.component.DaggerHttpComponent;
import com.soldavan.xxfsb.ui.base.BaseActivity;
import com.soldavan.xxfsb.ui.main.presenter.MainPresenter;

public class MainActivity extends BaseActivity<MainPresenter> {

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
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
