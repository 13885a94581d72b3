/*
 * Declares an empty type that implements EscapeProguard and holds no fields.
 */
package com.mirivik.aigame.module.script.bean;

import com.mirivik.aigame.utility.EscapeProguard;

public class EventTodayIncome implements EscapeProguard {
}
