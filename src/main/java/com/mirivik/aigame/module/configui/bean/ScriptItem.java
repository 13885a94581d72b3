/*
 * Describes one script entry: a numeric id, name, URL, description, checked flag, uuid and a
 * status string, with a getter and setter for each. The constructor sets every field except
 * status, which stays null until setStatus is called, and toString prints all seven fields for
 * debugging.
 */
package com.mirivik.aigame.module.configui.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class ScriptItem implements EscapeProguard {
    private int scriptId;
    private String name;
    /**
     * The underscore in this name carries into getScript_url and setScript_url, so anything that
     * binds by accessor name sees script_url.
     */
    private String script_url;
    private String description;
    /**
     * The accessors expose this as the bean property checked, through isChecked and setChecked
     * rather than isIsChecked.
     */
    private boolean isChecked;
    private String uuid;
    private String status;

    public ScriptItem(int scriptId, String name, String script_url, String description, boolean isChecked, String uuid) {
        this.scriptId = scriptId;
        this.name = name;
        this.script_url = script_url;
        this.description = description;
        this.isChecked = isChecked;
        this.uuid = uuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getScript_url() {
        return script_url;
    }

    public void setScript_url(String script_url) {
        this.script_url = script_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScriptId() {
        return scriptId;
    }

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while numbers and booleans are not, for example
        // scriptId=3, name='x'; a null string prints as 'null'.
        return "ScriptItem{" +
                "scriptId=" + scriptId +
                ", name='" + name + '\'' +
                ", script_url='" + script_url + '\'' +
                ", description='" + description + '\'' +
                ", isChecked=" + isChecked +
                ", uuid='" + uuid + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
