/*
 * Holds where and how to reach a named VM: a host, three ports and a token string, read from a
 * MessagePack reply.
 */
package com.zenralix.pscadmin;

import org.msgpack.core.MessageUnpacker;

import java.io.IOException;

public class AccessToken {
    public String accessToken;
    public String host;
    public int wsPort;
    public int webrtcPort;
    public int port;

    /**
     * Reads in wire order host, port, token, ws port, WebRTC port, which differs from the field
     * order; the calls must stay in this sequence.
     */
    public AccessToken(MessageUnpacker m) throws IOException {
        host = m.unpackString();
        port = m.unpackInt();
        accessToken = m.unpackString();
        wsPort = m.unpackInt();
        webrtcPort = m.unpackInt();
    }

    @Override
    public String toString() {
        return "AccessToken{" +
                "host='" + host + '\'' +
                ", port=" + port +
                ", accessToken='" + accessToken + '\'' +
                ", wsPort=" + wsPort +
                ", webrtcPort=" + webrtcPort +
                '}';
    }
}
