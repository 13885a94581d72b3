/*
 * Holds one check box's settings as plain fields with getters and setters: its name, checked
 * state, text content, text size and a second name kept in controlVisableName.
 */
package com.mirivik.aigame.module.configui.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class CheckBox implements EscapeProguard {
    private String name;
    /**
     * Stays false until setChecked is called.
     */
    private boolean checked;
    private String content;
    private String controlVisableName;
    /**
     * A plain int with no unit or range check here; it is zero until set.
     */
    private int textSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public String getControlVisableName() {
        return controlVisableName;
    }

    public void setControlVisableName(String controlVisableName) {
        this.controlVisableName = controlVisableName;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
