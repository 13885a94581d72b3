package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

/**
 * Stand-in for AGConnect's lazily opened configuration stream (com.huawei.agconnect:agconnect-core,
 * brought by HMS Push and served only by Huawei's own repository). {@link #get} is called once,
 * when the configuration is first read.
 */
public abstract class LazyInputStream {
    final Context context;

    public LazyInputStream(Context context) {
        this.context = context;
    }

    public abstract InputStream get(Context context);
}
