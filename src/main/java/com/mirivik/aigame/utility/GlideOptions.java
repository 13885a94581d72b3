/*
 * Lazily builds one shared Glide RequestOptions that asks for ARGB_8888 decoding, and returns that
 * same instance on every later call.
 */
package com.mirivik.aigame.utility;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

public class GlideOptions {

    private static RequestOptions options;

    public static RequestOptions getOptions() {
        if (options == null) {
            options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        }
        return options;
    }

}
