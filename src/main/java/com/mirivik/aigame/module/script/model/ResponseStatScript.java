/*
 * Models a response with an error code, an error message and a nested ScriptBean that pairs an int
 * script id with a uuid string; all members only read or store fields.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseStatScript implements EscapeProguard {
    private int errcode;
    private String errmsg;
    /**
     * Null until setScript is called, so getScript may return null.
     */
    private ScriptBean script;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public ScriptBean getScript() {
        return script;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setScript(ScriptBean script) {
        this.script = script;
    }

    public static class ScriptBean implements EscapeProguard {
        private int scriptId;
        /**
         * Kept as a String rather than java.util.UUID, so its format is never checked here.
         */
        private String uuid;

        public int getScriptId() {
            return scriptId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setScriptId(int scriptId) {
            this.scriptId = scriptId;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
