package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for AGConnect's services configuration (com.huawei.agconnect:agconnect-core, brought
 * by HMS Push and served only by Huawei's own repository). One configuration per process: the
 * JSON document that overlayWith hands in (agconnect-services.json), read on first use; getString
 * takes a slash-separated path into it, such as "client/app_id", and answers null where the path
 * or the document is missing.
 */
public class AGConnectServicesConfig {
    private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();

    private LazyInputStream source;
    private JSONObject document;

    public static AGConnectServicesConfig fromContext(Context context) {
        return INSTANCE;
    }

    public synchronized void overlayWith(LazyInputStream input) {
        source = input;
        document = null;
    }

    public synchronized String getString(String path) {
        if (document == null && source != null) {
            document = read(source);
        }
        Object node = document;
        for (String key : path.split("/")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == null || node instanceof JSONObject ? null : String.valueOf(node);
    }

    private static JSONObject read(LazyInputStream source) {
        try (InputStream in = source.get(source.context)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
