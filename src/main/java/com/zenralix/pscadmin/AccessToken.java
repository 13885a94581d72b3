package com.zenralix.pscadmin;

import org.msgpack.core.d_2;

import java.io.IOException;

public class AccessToken {
    public String accessToken;
    public String host;
    public int wsPort;
    public int webrtcPort;
    public int port;

    /**
     * Reads follow wire order (host, port, token, wsPort, webrtcPort), not declaration order;
     * reordering them misassigns every later field.
     */
    public AccessToken(d_2 m) throws IOException {
        host = m.x();
        port = m.c();
        accessToken = m.x();
        wsPort = m.c();
        webrtcPort = m.c();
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
