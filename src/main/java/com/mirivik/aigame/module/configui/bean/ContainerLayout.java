/*
 * Holds a named group of entries together with a boolean initVisable flag, as plain fields with
 * getters and setters.
 */
package com.mirivik.aigame.module.configui.bean;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class ContainerLayout implements EscapeProguard{
    /**
     * Typed as Object so entries of any type fit; callers must cast each element, and the list
     * stays null until set.
     */
    private List<Object> list;
    private boolean initVisable;
    private String name;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public boolean isInitVisable() {
        return initVisable;
    }

    public void setInitVisable(boolean initVisable) {
        this.initVisable = initVisable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
