/*
 * Describes one VM instance as decoded from a MessagePack reply.
 */
package com.zenralix.pscadmin;

import org.msgpack.core.MessageUnpacker;

import java.io.IOException;

public class Instance {
    public String name;
    public String hostName;
    public String imageName;
    public State state;
    public int cpuCount;
    public long memorySize;

    public Instance(MessageUnpacker m) throws IOException {
        name = m.unpackString();
        cpuCount = m.unpackInt();
        // Memory comes as a 64-bit long, unlike the int sizes in Host.
        memorySize = m.unpackLong();
        hostName = m.unpackString();
        imageName = m.unpackString();
        // An ordinal outside the State constants throws ArrayIndexOutOfBoundsException, so the
        // whole record fails to decode.
        state = State.values()[m.unpackInt()];
    }

    public enum State {
        STOPPED,
        STARTING,
        RUNNING,
        STOPPING,
        ABORTING,
        FREEZING,
        FROZEN,
        THAWED,
        MAX_STATE
    }
}
