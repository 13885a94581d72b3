/*
 * Records only which instance a saved screenshot belongs to; the id stays -1 until it is set.
 */
package com.mirivik.aigame.module.cloudphone.bean;

/**
 * 云手机实例界面截图
 */

public class VMSnapshot{
    private int snapshotId = -1;

    public int getSnapshotId() {
        return snapshotId;
    }
    public void setSnapshotId(int snapshotId) {
        this.snapshotId = snapshotId;
    }

    // The timestamp is not kept.
    public void setTimestamp(long timestamp) {
    }
}
