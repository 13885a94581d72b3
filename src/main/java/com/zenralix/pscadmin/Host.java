/*
 * Describes one cluster host, filled in from a MessagePack reply.
 */
package com.zenralix.pscadmin;

import org.msgpack.core.MessageUnpacker;

import java.io.IOException;

public class Host {
    public String name;
    public String address;
    public String region;
    public String version;
    public int memorySize;
    public int cpuCount;
    public int diskSize;
    public int vmCount;

    public enum State {
        ADDED,
        REMOVED
    }

    /**
     * cpuCount is read before memorySize, so the read order follows the sender and not the field
     * order.
     */
    public Host(MessageUnpacker m) throws IOException {
        name = m.unpackString();
        address = m.unpackString();
        region = m.unpackString();
        version = m.unpackString();
        cpuCount = m.unpackInt();
        memorySize = m.unpackInt();
        diskSize = m.unpackInt();
        vmCount = m.unpackInt();
    }
}
