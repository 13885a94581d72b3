package com.mirivik.aigame.jpush;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Reply of "PushRegistration"; nothing in it is read.
 */
public class PushRegistrationResponse implements EscapeProguard {
}
