/*
 * A process-wide singleton that stores the last accepted click time per key and reports whether a
 * new click falls inside a time window after it. The key is the view's hashCode as text, or
 * "Common" for a null view, so all null-view callers share one timer.
 */
package com.mirivik.aigame.utility;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ClickThrottle {

    private static ClickThrottle sInstance;
    /**
     * Gains one entry per distinct key and is never cleared.
     */
    private Map<String, Long> mLastClickTimes = new HashMap<String, Long>();

    private ClickThrottle() {

    }

    public static ClickThrottle getInstance(){
        if(sInstance == null){
            sInstance = new ClickThrottle();
        }
        return sInstance;
    }

    public void recordClick(String key) {
        long curTime = System.currentTimeMillis();
        mLastClickTimes.put(key, curTime);
    }

    /**
     * A rapid click does not update the stored time, so the window counts from the last accepted
     * click: with interval 800 and an accepted click at 0 ms, a click at 500 is rapid and one at
     * 900 is accepted and restarts the window.
     */
    public boolean isRapidClick(View view, long interval){
        String key = view == null ? "Common" : view.hashCode() + "";
        if (!mLastClickTimes.containsKey(key)) {
            recordClick(key);
            return false;
        } else {
            long curTime = System.currentTimeMillis();
            long preTime = mLastClickTimes.get(key);
            long diff = Math.abs(curTime - preTime);
            if(diff > interval){
                recordClick(key);
                return false;
            } else {
                return true;
            }
        }
    }

    public boolean isRapidClickDefault(View view){
        return isRapidClick(view, 800);
    }

}
