package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for Huawei HMS Push messaging (com.huawei.hms:push, served only by Huawei's own
 * repository): a push service, not rebuilt here. Without HMS core a topic cannot be subscribed,
 * so every subscription is a task that has already failed.
 */
public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public Task<Void> subscribe(String topic) {
        return Task.failed(new IllegalStateException("HMS push is not available: cannot subscribe to " + topic));
    }
}
