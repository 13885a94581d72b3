package com.mirivik.aigame.module.configui.bean;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.ArrayList;

/**
 * One row of a script config form: its widgets (TextBox, CheckBox, InputBox, DropDownBox,
 * ContainerLayout) in the order they stand side by side.
 */
public class HorizontalLayout implements EscapeProguard {
    private ArrayList<Object> arrayList;

    public ArrayList<Object> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Object> arrayList) {
        this.arrayList = arrayList;
    }
}
