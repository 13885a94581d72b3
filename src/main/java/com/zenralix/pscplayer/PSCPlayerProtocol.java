/*
 * Transport choices a player view can be set to use.
 */
package com.zenralix.pscplayer;

public enum PSCPlayerProtocol {
    ENET,
    WEBRTC
}
