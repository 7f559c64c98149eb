package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tencent X5 web engine SDK, which no registry serves: no X5 core is ever loaded,
 * so the callback hears that the system WebView is used.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5);

        void onCoreInitFinished();
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        Log.i("QbSdk", "initX5Environment: no X5 core here");
        // Both callbacks run here before this returns; the X5 SDK reports them later, once its own
        // initialisation finishes.
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
