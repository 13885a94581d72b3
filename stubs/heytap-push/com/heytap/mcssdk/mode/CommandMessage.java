package com.heytap.mcssdk.mode;

/**
 * Stand-in for the OPPO/HeyTap push SDK's CommandMessage (mcssdk 2.x, in no public registry); the app only
 * prints it.
 */
public class CommandMessage {
}
