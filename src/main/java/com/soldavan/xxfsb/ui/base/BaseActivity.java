/*
 * Base for activities that share a dagger-injected presenter, ButterKnife view binding, and
 * loading-dialog and toast helpers. onCreate fixes the order of steps: it inflates the layout
 * named by getContentLayout and binds views, has the subclass inject itself through initInjector,
 * attaches this view to the presenter, and then calls bindView and initData. onDestroy releases
 * the ButterKnife binding and detaches the presenter. Several BaseView callbacks are left empty
 * here for subclasses to override.
 */
package com.soldavan.xxfsb.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.soldavan.xxfsb.App;
import com.soldavan.xxfsb.R;
import com.soldavan.xxfsb.ui.inter.IBase;
import com.soldavan.xxfsb.utils.DialogHelper;

import javax.inject.Inject;

public abstract class BaseActivity<T1 extends BaseContract.BasePresenter>
        extends SupportActivity implements IBase,BaseContract.BaseView{

    /**
     * Set by the subclass's initInjector call. It may stay null, which attachView and onDestroy
     * both check for.
     */
    @Inject
    @Nullable
    protected T1 mPresenter;

    protected View mRootView;
    Unbinder unbinder;
    protected Dialog mLoadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        // createView ignores its inflater argument and uses getLayoutInflater instead. It also
        // binds the ButterKnife fields, which bindView later relies on.
        mRootView = createView(null, null, savedInstanceState);
        setContentView(mRootView);

        // Injection must run before attachView; otherwise mPresenter is still null and the
        // presenter never receives this view.
        initInjector(App.getInstance().getApplicationComponent());
        attachView();

        bindView(mRootView, savedInstanceState);
        initData();

    }

    protected void setStatusBarColor(@ColorInt int color){
    }

    public void setStatusBarColor(@ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha){
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(getContentLayout(), container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View getView() {
        return mRootView;
    }


    // view和presenter绑定
    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Shows only a dialog that already exists, so it does nothing until showLoadingDialog(String)
     * has run once.
     */
    protected void showLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    protected void showLoadingDialog(String title) {
        // Builds a fresh dialog from DialogHelper on every call, replacing any earlier one held in
        // mLoadingDialog, and writes the title into its tv_load_dialog view.
        if ((mLoadingDialog = DialogHelper.getLoadingDialog(this)) != null) {
                TextView textView = mLoadingDialog.findViewById(R.id.tv_load_dialog);
                textView.setText(title);
                mLoadingDialog.show();
            }
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showSuccess() {
        T("数据请求成功");
    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showToast(String string) {
        T(string);
    }

    protected void T(String string) {
        com.soldavan.xxfsb.utils.T.showShort(App.getContext(), string);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return this.bindToLifecycle();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String title) {
        showLoadingDialog(title);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void initSwipeBackFinish() {
    }

}
