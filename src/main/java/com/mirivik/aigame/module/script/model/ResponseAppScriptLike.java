/*
 * Declares an empty response type that implements EscapeProguard.
 */
package com.mirivik.aigame.module.script.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class ResponseAppScriptLike implements EscapeProguard {
}
