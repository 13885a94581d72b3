package com.mirivik.aigame.utility;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.mirivik.aigame.App;

/**
 * Small view, dialog and intent helpers shared by the screens.
 */
public class UIHelper {

    /**
     * The market banner: the screen width at 16:9.
     */
    public static int bannerHeight() {
        return DeviceUtils.getScreenWidth() * 9 / 16;
    }

    /**
     * The script detail header spans the screen.
     */
    public static int scriptDetailWidth() {
        return DeviceUtils.getScreenWidth();
    }

    /**
     * Called after show(), once the dialog has a window: 85% of the screen width.
     */
    public static void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (DeviceUtils.getScreenWidth() * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Runs the action once, just before the view is next drawn, when its size is known.
     */
    public static void onViewPreDrawCallback(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The view drawn into a bitmap of its size, or null before it is laid out.
     */
    public static Bitmap createViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @SuppressWarnings("deprecation")
    public static Bitmap buildViewDrawCache(View view, boolean autoScale) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(autoScale);
        Bitmap cache = view.getDrawingCache(autoScale);
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static void copyTextToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
