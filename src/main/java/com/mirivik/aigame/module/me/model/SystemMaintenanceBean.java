package com.mirivik.aigame.module.me.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * The maintenance notice the server sends with errcode 200503: its title and text.
 */
public class SystemMaintenanceBean implements EscapeProguard {
    public String title;
    public String conent;

    public SystemMaintenanceBean(String title, String conent) {
        this.title = title;
        this.conent = conent;
    }
}
