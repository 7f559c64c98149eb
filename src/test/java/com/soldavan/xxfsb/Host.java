package com.soldavan.xxfsb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * The host's part of a run: starts the app from its manifest's launcher intent and lets the main
 * looper run while Rx timers and requests work on their own threads.
 */
public final class Host {

    /**
     * The manifest needs a launcher activity; without one the intent is null and this throws.
     * setup() drives create, start, resume and visible.
     */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static boolean waitUntil(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs tasks queued on the main looper, so results posted through
            // observeOn(mainThread) reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked at least once, so waitUntil(0, () -> true) just runs the
            // looper once.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Leaves time for io and timer threads to post their next results.
            Thread.sleep(20);
        }
    }
}
