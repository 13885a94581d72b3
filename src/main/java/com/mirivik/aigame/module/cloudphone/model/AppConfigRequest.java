/*
 * Subclasses RequestApiList and adds no fields or behaviour of its own.
 */
package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;

public class AppConfigRequest extends RequestApiList {
}
