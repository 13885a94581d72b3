/*
 * Base of the income beans that extend it, holding only the extension string, which is protected
 * so subclasses can read it directly.
 */
package com.mirivik.aigame.module.script.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class EventIncome implements EscapeProguard {

    protected String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
