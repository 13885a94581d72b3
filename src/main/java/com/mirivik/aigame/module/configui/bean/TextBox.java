/*
 * Holds one text box's settings as plain fields with getters and setters: its name, a style
 * string, text content and text size.
 */
package com.mirivik.aigame.module.configui.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class TextBox implements EscapeProguard {
    private String name;
    private String textStyle;
    private String content;
    /**
     * A plain int with no unit or range check here, defaulting to zero until setTextSize is
     * called.
     */
    private int textSize;

    public String getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
