/*
 * Notified when the update dialog is closed without starting an upgrade.
 */
package com.mirivik.aigame.module.upgrade;

public interface UpgradeDialogCallback {
    void onDialogDismissed();
}
