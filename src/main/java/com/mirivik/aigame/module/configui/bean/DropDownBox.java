/*
 * Describes one drop-down: a name, its option strings, a selected index and a map from strings to
 * integers kept in controlVisiable.
 */
package com.mirivik.aigame.module.configui.bean;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.ArrayList;
import java.util.Map;

public class DropDownBox implements EscapeProguard {
    private String name;
    private ArrayList<String> options;
    /**
     * Not checked against the size of options here, so it may fall outside that list; it is zero
     * until set.
     */
    private int index;
    private Map<String, Integer> controlVisiable;

    public Map<String, Integer> getControlVisiable() {
        return controlVisiable;
    }

    public void setControlVisiable(Map<String, Integer> controlVisiable) {
        this.controlVisiable = controlVisiable;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Builds a debug string of all four fields; options and the map print through their own
        // toString, and null fields show as null.
        return "DropDownBox{" +
                "name='" + name + '\'' +
                ", options=" + options +
                ", index=" + index +
                ", controlVisiable=" + controlVisiable +
                '}';
    }
}
