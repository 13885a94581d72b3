package com.zenralix.pscplayer;

/**
 * Notified on a gesture's first touch down and on its final lift.
 */
public interface TouchCallback {
    void onTouchDown();
    void onTouchUp();
}
