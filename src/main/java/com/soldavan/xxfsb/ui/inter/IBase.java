/*
 * Hooks that BaseActivity calls while it is created: createView builds the root from
 * getContentLayout's layout, initInjector injects dependencies, and bindView and initData then run
 * in that order.
 */
package com.soldavan.xxfsb.ui.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldavan.xxfsb.component.ApplicationComponent;

public interface IBase {

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    /**
     * 返回当前界面的布局文件，注意，这里只需要返回xml的ID
     */
    int getContentLayout();

    /**
     * 初始化数据前的一些操作
     */
    void bindView(View root, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    void initData();

    View getView();

    void initInjector(ApplicationComponent component);
}
