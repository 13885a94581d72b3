/*
 * Process-wide map of string keys to string values, shared through a static field.
 */
package com.mirivik.aigame.push;

import java.util.HashMap;

public class PushCache {
    public static HashMap<String, String> cache = new HashMap<String, String>();
}
