/*
 * Title-less, non-cancelable dialog built from the dialog_warn layout, whose tv_switch view runs
 * the caller's listener; the tests see it at launch when an account is saved.
 */
package com.soldavan.xxfsb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.soldavan.xxfsb.R;

/**
 * 欢迎回来对话框：文字在 R.id.tv_welcome，R.id.tv_switch 切换账号
 */
public class WarnDialog extends Dialog {

    public WarnDialog(Context context, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_warn);
        setCancelable(false);
        findViewById(R.id.tv_switch).setOnClickListener(listener);
    }
}
