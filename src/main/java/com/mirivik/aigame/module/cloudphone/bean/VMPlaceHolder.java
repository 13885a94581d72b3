/*
 * Stands in for a list slot that is not a real instance and is identified only by its
 * PlaceHolderType. getVMObjectId delegates to that type's id, so a null type makes it throw
 * NullPointerException.
 */
package com.mirivik.aigame.module.cloudphone.bean;

import java.io.Serializable;

/**
 * 云手机实例占位数据模型
 */

public class VMPlaceHolder extends VMObject implements Serializable{
    private PlaceHolderType placeHolderType;

    public VMPlaceHolder(PlaceHolderType placeHolderType) {
        this.placeHolderType = placeHolderType;
    }

    public PlaceHolderType getPlaceHolderType() {
        return placeHolderType;
    }

    @Override
    public long getVMObjectId() {
        return placeHolderType.getId();
    }

    public void setPlaceHolderType(PlaceHolderType placeHolderType) {
        this.placeHolderType = placeHolderType;
    }

    @Override
    public String toString() {
        return "VMPlaceHolder{" +
                "placeHolderType=" + placeHolderType +
                '}';
    }
}
