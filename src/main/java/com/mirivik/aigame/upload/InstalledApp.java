/*
 * Describes an installed app by package name, title, size and version, all fixed at construction.
 * Only the icon Bitmap is set afterwards, and it stays null until then. There is no equals
 * override, so instances compare by identity.
 */
package com.mirivik.aigame.upload;

import android.graphics.Bitmap;

public class InstalledApp {
    private String packageName;
    private String title;
    private long size;
    private int version;
    private Bitmap icon;

    public InstalledApp(String packageName, String title, long size, int version) {
        this.packageName = packageName;
        this.title = title;
        this.size = size;
        this.version = version;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
