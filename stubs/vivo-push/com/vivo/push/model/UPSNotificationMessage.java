package com.vivo.push.model;

/**
 * Stand-in for the vivo push SDK's notification message (com.vivo.push, in no public registry);
 * the app only prints it.
 */
public class UPSNotificationMessage {
}
