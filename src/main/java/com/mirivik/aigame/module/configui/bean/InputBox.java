/*
 * Holds one input box's settings as plain fields with getters and setters: its name, a digit flag,
 * current content, initial text and text size.
 */
package com.mirivik.aigame.module.configui.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class InputBox implements EscapeProguard {
    private String name;
    private boolean isDigit;
    private String content;
    private String initText;
    private int textSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors use the bean property name digit, while the field itself is named isDigit.
     */
    public boolean isDigit() {
        return isDigit;
    }

    public void setDigit(boolean digit) {
        isDigit = digit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInitText() {
        return initText;
    }

    public void setInitText(String initText) {
        this.initText = initText;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
