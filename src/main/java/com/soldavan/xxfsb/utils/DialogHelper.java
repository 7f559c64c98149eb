/*
 * Builds, without showing it, a title-less loading dialog from the dialog_loading layout;
 * setCancelable(false) stops back presses from dismissing it.
 */
package com.soldavan.xxfsb.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.soldavan.xxfsb.R;

public class DialogHelper {

    /**
     * 加载中对话框，文字在 R.id.tv_load_dialog
     */
    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        return dialog;
    }
}
