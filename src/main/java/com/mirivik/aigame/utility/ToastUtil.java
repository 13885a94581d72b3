/*
 * Shows short, centred toasts through one shared Toast that is created lazily from the application
 * context. Later calls reuse that Toast by resetting its text and duration, so a new message
 * replaces the one on screen instead of queueing behind it. Empty text and ids below 1 are
 * ignored.
 */
package com.mirivik.aigame.utility;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.mirivik.aigame.App;
import me.drakeet.support.toast.ToastCompat;

public class ToastUtil {
    public static Toast toast = null;

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (toast == null) {
            toast = ToastCompat.makeText(App.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(int strId) {
        if (strId < 1) {
            return;
        }

        if (toast == null) {
            toast = ToastCompat.makeText(App.getInstance().getApplicationContext(), strId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(strId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
