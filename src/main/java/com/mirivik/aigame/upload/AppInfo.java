/*
 * Mutable holder for one app entry: package name, title, description, icon and size, plus a list
 * position and a selected flag that start at 0 and false. No setter checks its value, so any field
 * may be null or zero until it is set. toString shows package, title, icon, size and selection,
 * but leaves out description and position.
 */
package com.mirivik.aigame.upload;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private String packageName;
    private String title;
    private String description;
    private Drawable icon;
    private long size;
    /**
     * Index the entry was given in a list; nothing here keeps it in step with that list.
     */
    private int position;
    private boolean selected;

    public AppInfo() {
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AppInfo{");
        sb.append("pkg='").append(packageName).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", icon=").append(icon);
        sb.append(", size=").append(size);
        sb.append(", isSelect=").append(selected);
        sb.append('}');
        return sb.toString();
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getSize() {
        return size;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
