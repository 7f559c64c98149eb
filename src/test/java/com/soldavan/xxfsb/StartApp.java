/*
 * Launches the app once under Robolectric with native graphics so views really draw. It pumps the
 * main looper for three seconds, walks the visible view tree printing each text field, then
 * renders the decor view to a PNG file.
 */
package com.soldavan.xxfsb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the app from its launcher under Robolectric, lets it run,
 * prints the texts on screen and saves them as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Host.launch();
        // The condition is always false, so this call only pumps the main looper for three seconds
        // so timers and requests can settle.
        Host.waitUntil(3000, () -> false);
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder has to exist or the
        // stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Subtrees that are invisible or gone are skipped, so only text the user could see is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field also prints its hint after the brackets, so empty inputs still show
            // what they are for.
            System.out.println("[" + text.getText() + "]" + (text.length() == 0 ? " " + text.getHint() : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
