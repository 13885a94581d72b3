/*
 * Callback fired once per decoding session when a decoder delivers its first decoded frame.
 */
package com.zenralix.pscplayer.codec;

public interface FirstFrameListener {
    /**
     * 首帧已被解码.
     */
    void onFirstFrame();
}
