package com.zenralix.pscadmin;

import org.msgpack.core.d_2;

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
     * Values are read in wire order, with cpuCount before memorySize; moving one read shifts every
     * later field.
     */
    public Host(d_2 m) throws IOException {
        name = m.x();
        address = m.x();
        region = m.x();
        version = m.x();
        cpuCount = m.c();
        memorySize = m.c();
        diskSize = m.c();
        vmCount = m.c();
    }
}
