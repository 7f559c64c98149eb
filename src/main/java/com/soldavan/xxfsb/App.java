/*
 * Application subclass that sets up process-wide state at startup: it exposes itself statically,
 * builds the Dagger ApplicationComponent from ApplicationModule and HttpModule, and initializes
 * the utility library, the logger, the tracking flag, the X5 web kernel and the crash reporter.
 * The static context is set in the constructor, so it is usable before onCreate runs. The static
 * instance and the component are only set in onCreate, so getInstance and getApplicationComponent
 * return null until then.
 */
package com.soldavan.xxfsb;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.reyun.tracking.common.ReYunConst;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.soldavan.xxfsb.component.ApplicationComponent;
import com.soldavan.xxfsb.component.DaggerApplicationComponent;
import com.soldavan.xxfsb.component.module.ApplicationModule;
import com.soldavan.xxfsb.component.module.HttpModule;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App sApp;
    private static Context sContext;
    private ApplicationComponent mApplicationComponent;
    public static List<?> images = new ArrayList<>();
    public static int width = 0;
    public static int height = 0;

    /**
     * Assigning here rather than in onCreate lets code that needs a context before onCreate
     * finishes already get a non-null value from getContext.
     */
    public App() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    public static App getInstance() {
        return sApp;
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first instance to reach onCreate is kept; a later call leaves sApp unchanged.
        if (sApp == null)
            sApp = this;
        // Must be built before anything calls getApplicationComponent, for example to build a
        // DaggerHttpComponent, which reads getLoginApis from it.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .httpModule(new HttpModule())
                .build();
        Utils.init(this);
        // methodOffset(7) skips seven stack frames when the logger reports the calling method, and
        // every message gets the same tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodOffset(7)
                .tag("scan")
                .build();

        // Logging is switched off entirely
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Returning false for every priority and tag makes the adapter drop each message,
                // so the format strategy above never shows in output.
                return false;
            }
        });
        ReYunConst.DebugMode = false;
        /*
         * X5 内核初始化回调
         */
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {
                // Uses android.util.Log directly, so this line is not silenced by the Logger
                // adapter above.
                Log.d("app", " onViewInitFinished is " + isX5);
            }

            /**
             * 内核初始化完成
             */
            @Override
            public void onCoreInitFinished() {
            }
        };
//x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


    }

}
