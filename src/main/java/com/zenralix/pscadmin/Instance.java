package com.zenralix.pscadmin;

import org.msgpack.core.d_2;

import java.io.IOException;

public class Instance {
    public String name;
    public String hostName;
    public String imageName;
    public State state;
    public int cpuCount;
    public long memorySize;

    public Instance(d_2 m) throws IOException {
        name = m.x();
        cpuCount = m.c();
        memorySize = m.c();
        hostName = m.x();
        imageName = m.x();
        // The ordinal indexes State.values(), so constant order must match the sender; an
        // out-of-range index throws ArrayIndexOutOfBoundsException.
        state = State.values()[m.c()];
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
