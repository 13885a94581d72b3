/*
 * Callback through which a frame-rate value is reported.
 */
package com.zenralix.pscplayer;

public interface FpsListener {
    void onFpsChanged(int fps);
}
