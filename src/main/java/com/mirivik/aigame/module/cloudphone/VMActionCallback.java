/*
 * Two-method callback reporting an action's outcome as success or failure, carrying no data.
 */
package com.mirivik.aigame.module.cloudphone;

public interface VMActionCallback {
    void onSuccess();
    void onFailure();
}
