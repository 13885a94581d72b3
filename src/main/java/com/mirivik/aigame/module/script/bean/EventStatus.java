/*
 * Holds a script's run state in plain mutable fields: the outer EventStatus carries status,
 * runtime, start time, stop reason and script id, and the nested DataBean carries per-run details
 * such as channel and mode. Getters and setters only read and store, with no checks or copies, so
 * the DataBean reference is the same object the caller passed in. Both classes override toString.
 * The outer one prints the nested one through string concatenation, which yields data=null when no
 * DataBean was set.
 */
package com.mirivik.aigame.module.script.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class EventStatus implements EscapeProguard {
    private String status; //脚本运行状态
    private int runtime; //脚本运行时间
    /**
     * Held as a long while runtime is an int; nothing in this class converts between the two or
     * fixes their units.
     */
    private long script_start_time;
    private String stop_reason;
    /**
     * Null until setData is called, so callers of getData must handle null before reading DataBean
     * fields.
     */
    private DataBean data;
    /**
     * Starts at -1 rather than Java's default 0, so a freshly built object reports -1 until
     * setScriptId stores a real id.
     */
    private long scriptId = -1;

    public DataBean getData() {
        return data;
    }

    public int getRuntime() {
        return runtime;
    }

    public long getScriptId() {
        return scriptId;
    }

    public long getScript_start_time() {
        return script_start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getStop_reason() {
        return stop_reason;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public void setScriptId(long scriptId) {
        this.scriptId = scriptId;
    }

    public void setScript_start_time(long script_start_time) {
        this.script_start_time = script_start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStop_reason(String stop_reason) {
        this.stop_reason = stop_reason;
    }

    @Override
    public String toString() {
        // Strings are wrapped in quotes and numbers are not; a null status prints as
        // status='null', and a null data prints as data=null without quotes.
        return "EventStatus{" +
                "status='" + status + '\'' +
                ", runtime=" + runtime +
                ", script_start_time=" + script_start_time +
                ", stop_reason='" + stop_reason + '\'' +
                ", data=" + data +
                ", scriptId=" + scriptId +
                '}';
    }

    /**
     * Static nested class, so a DataBean can be created and filled without any EventStatus
     * instance.
     */
    public static class DataBean implements EscapeProguard {
        private int rtime; //已运行时长
        private int rest_start_time; //下一次休息时间(/s)
        private String reason;
        private int house; //仓库情况
        private boolean is_aimode; // 智能出站模式是否开启
        private String channel; // 脚本运行频道
        private int select_mode; // 脚本模式

        public int getSelect_mode() {
            return select_mode;
        }

        public void setSelect_mode(int select_mode) {
            this.select_mode = select_mode;
        }

        public String getChannel() {
            return channel;
        }

        public int getHouse() {
            return house;
        }

        public String getReason() {
            return reason;
        }

        public int getRest_start_time() {
            return rest_start_time;
        }

        public int getRtime() {
            return rtime;
        }

        public boolean isIs_aimode() {
            return is_aimode;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setHouse(int house) {
            this.house = house;
        }

        public void setIs_aimode(boolean is_aimode) {
            this.is_aimode = is_aimode;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRest_start_time(int rest_start_time) {
            this.rest_start_time = rest_start_time;
        }

        public void setRtime(int rtime) {
            this.rtime = rtime;
        }

        @Override
        public String toString() {
            // Prints every DataBean field except select_mode, so that value never appears in this
            // output or in the enclosing EventStatus.toString.
            return "DataBean{" +
                    "rtime=" + rtime +
                    ", rest_start_time=" + rest_start_time +
                    ", reason='" + reason + '\'' +
                    ", house=" + house +
                    ", is_aimode=" + is_aimode +
                    ", channel='" + channel + '\'' +
                    '}';
        }
    }
}
