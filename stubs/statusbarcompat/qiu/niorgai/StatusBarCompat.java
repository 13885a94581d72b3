package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for niorgai's StatusBarCompat (com.github.niorgai:StatusBarCompat, served only by
 * JitPack): colours the status bar.
 */
public class StatusBarCompat {

    /**
     * Paints the status bar statusColor darkened by alpha (0 keeps the colour, 255 gives black),
     * the way a translucent black layer over it would look.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, int alpha) {
        float keep = 1 - alpha / 255f;
        int color = Color.rgb((int) (Color.red(statusColor) * keep + 0.5),
                (int) (Color.green(statusColor) * keep + 0.5), (int) (Color.blue(statusColor) * keep + 0.5));
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
