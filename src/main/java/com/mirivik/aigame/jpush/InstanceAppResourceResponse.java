package com.mirivik.aigame.jpush;

import com.mirivik.aigame.utility.EscapeProguard;
import java.util.List;

/**
 * Reply of "InstanceAppResource".
 */
public class InstanceAppResourceResponse implements EscapeProguard {
    private int errcode;
    private String errmsg;
    private List<ResourcesBean> resources;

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

    public List<ResourcesBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourcesBean> resources) {
        this.resources = resources;
    }

    /**
     * One resource: a JSON text.
     */
    public static class ResourcesBean implements EscapeProguard {
        private String resource;

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }
}
