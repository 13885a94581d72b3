/*
 * Declares a request type that adds nothing to RequestApiList.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;

public class RequestAppScriptCancelLike extends RequestApiList {
}
