/*
 * Common serializable base for list entries, exposing one long id through getVMObjectId.
 */
package com.mirivik.aigame.module.cloudphone.bean;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;

/**
 * 云手机实例数据模型
 */

public abstract class VMObject implements EscapeProguard, Serializable{
    public abstract long getVMObjectId();
}
