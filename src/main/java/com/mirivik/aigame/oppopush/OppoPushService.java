package com.mirivik.aigame.oppopush;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.j.a_2;
import com.heytap.mcssdk.j.b_2;
import com.heytap.mcssdk.j.e_2;

/**
 * Each override calls the superclass first, so the SDK's own handling runs unchanged; baseMode
 * must be non-null since toString is called on it.
 */
public class OppoPushService extends PushService {
    public static final String TAG = OppoPushService.class.getSimpleName();

    @Override
    public void a(Context context, a_2 baseMode) {
        super.a(context, baseMode);
        String log = "processMessage:" + baseMode.toString();
    }

    @Override
    public void a(Context context, b_2 baseMode) {
        super.a(context, baseMode);
        String log = "processMessage:" + baseMode.toString();
    }

    @Override
    public void a(Context context, e_2 baseMode) {
        super.a(context, baseMode);
        String log = "processMessage:" + baseMode.toString();
    }
}
