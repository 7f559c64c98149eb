/*
 * Static helpers. One makes random strings of lowercase letters and digits. One counts down once
 * per second and delivers each value on the main thread. One writes a bitmap as a PNG under the
 * public Pictures folder and then asks the media scanner to index the file.
 */
package com.soldavan.xxfsb.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class CommonUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One shared SecureRandom serves all calls, and each character is picked uniformly from the 36
     * in CHARS.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 随机的小写字母和数字
     */
    public static String getRandomUser(int length) {
        // A negative length makes this constructor throw; a length of zero returns an empty string
        // because the loop never runs.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 倒计时：每秒在主线程发出 time, time - 1 … 0，然后结束
     */
    public static Observable<Integer> countDown(final int time) {
        // interval emits 0, 1, 2 and so on, starting at once. take(time + 1) keeps time + 1 ticks,
        // and map turns tick n into time - n. So time 3 gives 3, 2, 1, 0 over about three seconds
        // and then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) {
                        return time - increaseTime.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 图片存入公共的 Pictures 目录，并通知媒体库
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getPackageName());
        // The result is ignored. If the folder cannot be made, opening the stream below throws an
        // IOException and the method returns without a broadcast.
        appDir.mkdirs();
        // Naming the file by the current millisecond keeps saves apart unless two happen within
        // the same millisecond.
        File file = new File(appDir, System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            // On an IOException nothing is broadcast, so the scanner is only told about a file
            // that was opened and written.
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
