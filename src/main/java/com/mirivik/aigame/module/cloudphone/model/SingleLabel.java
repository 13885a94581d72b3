/*
 * Holder for a single label string, set once through the constructor.
 */
package com.mirivik.aigame.module.cloudphone.model;

public class SingleLabel {
    String label;

    public SingleLabel(String appName) {
        this.label = appName;
    }

    public String getLabel() {
        return label;
    }

}
