package com.mirivik.aigame.support.support.rxnet.model;

import com.mirivik.aigame.utility.EscapeProguard;
import java.util.List;

/**
 * Reply of the API list call: the URL of each named API. ApiListCache keeps it as JSON.
 */
public class ResponseApiList implements EscapeProguard {
    private int errcode;
    private String errmsg;
    private List<ApisEntity> apis;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<ApisEntity> getApis() {
        return apis;
    }

    public void setApis(List<ApisEntity> apis) {
        this.apis = apis;
    }

    /**
     * One named API and the URL to call it at.
     */
    public static class ApisEntity implements EscapeProguard {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
