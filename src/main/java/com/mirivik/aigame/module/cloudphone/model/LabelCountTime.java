/*
 * Value holder pairing a label with a count and a long time value, set once in the constructor and
 * only read back through its getters.
 */
package com.mirivik.aigame.module.cloudphone.model;

public class LabelCountTime {
    String label;
    int count;
    long time;

    public LabelCountTime(String appName, int beginTryLoginCount, boolean tryLogin, long loginTimeLen) {
        this.label = appName;
        this.count = beginTryLoginCount;
        this.time = loginTimeLen;
    }


    public int getCount() {
        return count;
    }

    public long getTime(){
        return time;
    }

    public String getLabel() {
        return label;
    }

}
