package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "GetAccessToken2".
 */
public class ResponseGetAccessToken implements EscapeProguard {
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Where the instance's signalling endpoint is: host[:port] and path.
     */
    public static class DataBean implements EscapeProguard {
        private String agent_host;
        private String path;
        private String deviceId;
        private String accessToken;

        public String getDeviceId() {
            return deviceId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getAgent_host() {
            return agent_host;
        }

        public void setAgent_host(String agent_host) {
            this.agent_host = agent_host;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
