/*
 * Shorthand for the shared ClickThrottle check with its 800 ms default.
 */
package com.mirivik.aigame.utility;

import android.view.View;

public class ClickGuard {
    public static boolean isRapidClick(View view) {
        return ClickThrottle.getInstance().isRapidClickDefault(view);
    }
}
