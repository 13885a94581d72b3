package com.mirivik.aigame.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mirivik.aigame.base.GlobalState;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Reads a system property through the hidden android.os.SystemProperties class by reflection.
     * Any failure, including a missing class or method, returns defValue unchanged.
     */
    public static String getSystemProperty(String key, String defValue) {
        String value = defValue;
        try {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                // get is static, so the receiver passed to invoke is ignored.
                value = (String) c.getMethod("get", String.class, String.class).invoke(c, key, defValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
        }
        return value;
    }

    private static String getDensity(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        // Logical density as text, for example "3.0".
        return metric.density + "";
    }

    /**
     * Builds a flat JSON object keyed by property name. Properties that are absent come back as
     * "". The result is always a JSON string, never null. If a put fails, the fields added before
     * the failure are still returned.
     */
    private static String buildDeviceInfo(Context context) {
        JSONObject object = new JSONObject();
        try {
            object.put("ro.bootimage.build.fingerprint", getSystemProperty("ro.bootimage.build.fingerprint", ""));
            object.put("ro.build.description", getSystemProperty("ro.build.description", ""));
            object.put("ro.build.display.id", getSystemProperty("ro.build.display.id", ""));
            object.put("ro.build.fingerprint", getSystemProperty("ro.build.fingerprint", ""));
            object.put("ro.build.flavor", getSystemProperty("ro.build.flavor", ""));
            object.put("ro.build.product", getSystemProperty("ro.build.product", ""));
            object.put("ro.build.id", getSystemProperty("ro.build.id", ""));
            object.put("ro.build.tags", getSystemProperty("ro.build.tags", ""));
            object.put("ro.build.type", getSystemProperty("ro.build.type", ""));
            object.put("ro.build.version.base.os", getSystemProperty("ro.build.version.base.os", ""));
            object.put("ro.product.board", getSystemProperty("ro.product.board", ""));
            object.put("ro.product.brand", getSystemProperty("ro.product.brand", ""));
            object.put("ro.product.cert", getSystemProperty("ro.product.cert", ""));
            object.put("ro.product.cuptsm", getSystemProperty("ro.product.cuptsm", ""));
            object.put("ro.product.device", getSystemProperty("ro.product.device", ""));
            object.put("ro.product.manufacturer", getSystemProperty("ro.product.manufacturer", ""));
            object.put("ro.product.mod.device", getSystemProperty("ro.product.mod.device", ""));
            object.put("ro.product.model", getSystemProperty("ro.product.model", ""));
            object.put("ro.product.name", getSystemProperty("ro.product.name", ""));
            object.put("ro.product.vendor.brand", getSystemProperty("ro.product.vendor.brand", ""));
            object.put("ro.product.vendor.device", getSystemProperty("ro.product.vendor.device", ""));
            object.put("ro.product.vendor.manufacturer", getSystemProperty("ro.product.vendor.manufacturer", ""));
            object.put("ro.product.vendor.model", getSystemProperty("ro.product.vendor.model", ""));
            object.put("ro.product.vendor.name", getSystemProperty("ro.product.vendor.name", ""));
            object.put("ro.product.build.fingerprint", getSystemProperty("ro.product.build.fingerprint", ""));
            String serial = getSystemProperty("ro.serialno", "");
            // Build.getSerial exists only from API 26 and throws without phone-state permission.
            // The exception is caught, so the key is still written, possibly empty.
            if (TextUtils.isEmpty(serial) && Build.VERSION.SDK_INT >= 26) {
                try {
                    serial = Build.getSerial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            object.put("ro.serialno", serial);
            object.put("ro.boot.hardware", getSystemProperty("ro.boot.hardware", ""));
            object.put("ro.carrier", getSystemProperty("ro.carrier", ""));
            String bootserial = getSystemProperty("ro.boot.serialno", "");
            if (TextUtils.isEmpty(bootserial) && Build.VERSION.SDK_INT >= 26) {
                try {
                    bootserial = Build.getSerial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            object.put("ro.boot.serialno", bootserial);
            object.put("ro.build.version.incremental", getSystemProperty("ro.build.version.incremental", ""));
            object.put("ro.build.user", getSystemProperty("ro.build.user", ""));
            object.put("ro.build.flavor", getSystemProperty("ro.build.flavor", ""));
            object.put("ro.build.host", getSystemProperty("ro.build.host", ""));
            object.put("ro.build.id", getSystemProperty("ro.build.id", ""));
            object.put("ro.hardware", getSystemProperty("ro.hardware", ""));
            object.put("androidId", getAndroidId(context));
            // The telephony fields share their own try block. A SecurityException or null manager
            // drops only these fields, and the remaining keys are still filled.
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            try {
                String imei = tm.getDeviceId();
                String imsi = tm.getSubscriberId();
                // Empty or null IDs are stored as "" so the keys are always present.
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
                object.put("imei", imei);
                if (TextUtils.isEmpty(imsi)) {
                    imsi = "";
                }
                object.put("getSubscriberId", imsi);
                object.put("getSimSerialNumber", tm.getSimSerialNumber());
                object.put("getNetworkOperator", tm.getNetworkOperator());
                object.put("getSimOperatorName", tm.getSimOperatorName());
                object.put("getLine1Number", tm.getLine1Number());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            object.put("resolution", getResolution(context));
            object.put("density", getDensity(context));
            object.put("ro.build.version.sdk", getSystemProperty("ro.build.version.sdk", ""));
            object.put("ro.build.version.release", getSystemProperty("ro.build.version.release", ""));
            object.put("ro.build.display.full_id", getSystemProperty("ro.build.display.full_id", ""));
            object.put("ro.product.system.device", getSystemProperty("ro.product.system.device", ""));
            object.put("ro.opengles.version", getSystemProperty("ro.opengles.version", ""));
            object.put("ro.build.id.hardware", getSystemProperty("ro.build.id.hardware", ""));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return object.toString();
    }

    private static String getResolution(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metric = new DisplayMetrics();
        // getRealMetrics reports the full display, including system-bar areas, for example
        // "1080x2340". getDensity uses plain getMetrics.
        windowManager.getDefaultDisplay().getRealMetrics(metric);
        return metric.widthPixels + "x" + metric.heightPixels;
    }

    /**
     * Sends the device info at most until one report succeeds. The "had_report" flag is set only
     * when the server answers errcode 0, so any failure leaves it unset and the next call tries
     * again. Calls made before a success can each send a report.
     */
    public static void reportDeviceInfo(final Context context) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        final SharedPreferences config = applicationContext.getSharedPreferences("rog_config", Context.MODE_PRIVATE);
        if (!config.contains("had_report") || !config.getBoolean("had_report", false)) {
            final Context appContext = context.getApplicationContext();
            // Network I/O runs off the calling thread, because Android forbids it on the main
            // thread.
            new Thread(() -> {
                String deviceInfo = buildDeviceInfo(appContext);
                JSONObject jo = new JSONObject();
                HttpURLConnection con = null;
                try {
                    jo.put("android_id", getAndroidId(context));
                    // rawdata holds the device JSON as a string value, not as a nested object.
                    jo.put("rawdata", deviceInfo);
                    URL url = new URL(GlobalState.uploadDeviceInfoUrl);
                    con = (HttpURLConnection) url.openConnection();
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setRequestMethod("POST");
                    con.setUseCaches(false);
                    con.setInstanceFollowRedirects(true);
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.connect();
                    // The body has to be written before getInputStream is called, because reading
                    // the response completes the request.
                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(con.getOutputStream(), "UTF-8"));
                    bw.write(jo.toString());
                    bw.flush();
                    bw.close();
                    // getInputStream throws for HTTP error statuses, which ends in the catch
                    // without setting the flag.
                    InputStream is = con.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String readLine = reader.readLine();
                        String text = readLine;
                        if (readLine == null) {
                            break;
                        }
                        stringBuffer.append(text + "\n");
                    }
                    String result = stringBuffer.toString();
                    if (is != null) {
                        is.close();
                    }
                    reader.close();
                    // A reply with no errcode counts as -1 and is not marked. A reply that is not
                    // JSON throws and is caught.
                    int errcode = new JSONObject(result).optInt("errcode", -1);
                    if (errcode == 0) {
                        config.edit().putBoolean("had_report", true).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Fallback order is Settings.Secure, then Settings.System, then Build.SERIAL. The result may
     * still be null or empty.
     */
    public static String getAndroidId(Context context) {
        String androidID = null;
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(androidID)) {
            try {
                androidID = Settings.System.getString(context.getContentResolver(), "android_id");
            } catch (Exception e2) {
            }
        }
        if (androidID == null || androidID.length() == 0) {
            try {
                Class<?> build = Build.class;
                Field field = build.getDeclaredField("SERIAL");
                field.setAccessible(true);
                androidID = (String) field.get(null);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return androidID;
    }
}
