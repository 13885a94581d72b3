/*
 * Collects a snapshot of device facts into one CachedInfo and keeps it for reuse: identifiers,
 * locale, telephony network, build properties, time zone and last known location. getCachedInfo
 * builds the snapshot on first use. refresh rebuilds it and returns its text, and clean drops it
 * so that the next access rebuilds. Building throws on the main thread, so the first getter call
 * after creation or clean, and every refresh, must run on a background thread. Strings from system
 * calls and DeviceUtils pass through checkNull; Build fields are stored as they are.
 */
package com.mirivik.aigame.support.support.rxnet.model;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mirivik.aigame.App;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.EscapeProguard;
import com.mirivik.aigame.utility.Pair;

import java.util.Calendar;
import java.util.Locale;

public class DeviceInfoCache implements EscapeProguard {
    /**
     * Created by get() on first use, under the class lock.
     */
    private static DeviceInfoCache instance;

    public static DeviceInfoCache get() {
        if (null == instance) {
            synchronized (DeviceInfoCache.class) {
                if (null == instance) {
                    instance = new DeviceInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Guarded by this object's lock in getCachedInfo, refresh and clean; null means the next
     * access rebuilds.
     */
    private CachedInfo cachedInfo;

    private DeviceInfoCache() {
    }

    /**
     * After this, the next getter call must rebuild, and it throws if it runs on the main thread.
     */
    public synchronized void clean() {
        if (null != cachedInfo) {
            cachedInfo = null;
        }
    }

    /**
     * Recomputes only when the cached id is empty and forceUpdate is true. The new value goes into
     * the current snapshot, where later getters see it until the next rebuild.
     */
    public String getAndroidId(boolean forceUpdate) {
        String androidId = getCachedInfo().getAndroidId();
        if (invalid(androidId) && forceUpdate) {
            androidId = checkNull(DeviceUtils.getAndroidId(App.getInstance()));
            getCachedInfo().setAndroidId(androidId);
        }
        return androidId;
    }

    /**
     * Builds under the lock when the snapshot is empty; that first build throws RuntimeException
     * if called on the UI thread.
     */
    public synchronized CachedInfo getCachedInfo() {
        if (null == cachedInfo) {
            cachedInfo = buildCachedInfo(App.getInstance());
        }
        return cachedInfo;
    }

    public String getConfigLanguage() {
        return getCachedInfo().getConfigLanguage();
    }

    public String getDeviceCountry() {
        return getCachedInfo().getDeviceCountry();
    }

    public String getFingerprint() {
        return getCachedInfo().getFingerprint();
    }

    public String getImei() {
        return getCachedInfo().getImei();
    }

    /**
     * 0.0 when no last known location was found during the build.
     */
    public double getLatitude() {
        return getCachedInfo().getLatitude();
    }

    public String getLocalLanguage() {
        return getCachedInfo().getLocalLanguage();
    }

    public double getLongitude() {
        return getCachedInfo().getLongitude();
    }

    public String getMac() {
        return getCachedInfo().getMac();
    }

    public String getModel() {
        return getCachedInfo().getModel();
    }

    public String getNetCarrier() {
        return getCachedInfo().getNetCarrier();
    }

    public String getNetworkCountry() {
        return getCachedInfo().getNetworkCountry();
    }

    /**
     * 0 when the system returned no TelephonyManager; otherwise the raw TelephonyManager network
     * type value.
     */
    public int getNetworkType() {
        return getCachedInfo().getNetworkType();
    }

    public String getOsVersion() {
        return getCachedInfo().getOsVersion();
    }

    public String getProduct() {
        return getCachedInfo().getProduct();
    }

    public int getSdkInt() {
        return getCachedInfo().getSdkInt();
    }

    public String getTimezoneId() {
        return getCachedInfo().getTimezoneId();
    }

    public int getTimezoneOffset() {
        return getCachedInfo().getTimezoneOffset();
    }

    public String getVendor() {
        return getCachedInfo().getVendor();
    }

    /**
     * Rebuilds even if a snapshot exists, then returns the new snapshot's toString text.
     */
    public synchronized String refresh() {
        cachedInfo = buildCachedInfo(App.getInstance());
        return cachedInfo.toString();
    }

    /**
     * Changes only the current snapshot; the next rebuild reads the locale again and overwrites
     * this value.
     */
    public void setConfigLanguage(String configLanguage) {
        getCachedInfo().setConfigLanguage(configLanguage);
    }

    private CachedInfo buildCachedInfo(Context context) {
        // Checked before any work is done, so nothing is partly built when it throws.
        if (isUiThread()) {
            throw new RuntimeException("buildCachedInfo must be run on a non-ui thread");
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        CachedInfo cachedInfo = new CachedInfo();
        cachedInfo.setAndroidId(checkNull(DeviceUtils.getAndroidId(context)));
        cachedInfo.setConfigLanguage(checkNull(DeviceUtils.getLocaleString()));

        // Without a TelephonyManager only networkCountry is set to "", leaving netCarrier null and
        // networkType 0.
        if (null != tm) {
            cachedInfo.setNetCarrier(checkNull(tm.getNetworkOperatorName()));
            cachedInfo.setNetworkCountry(checkNull(tm.getNetworkCountryIso()));
            cachedInfo.setNetworkType(tm.getNetworkType());
        } else {
            cachedInfo.setNetworkCountry("");
        }

        cachedInfo.setDeviceCountry(checkNull(DeviceUtils.getCountry2()));
        cachedInfo.setFingerprint(Build.FINGERPRINT);
        // Always stored as "", whatever the device.
        cachedInfo.setImei("");

        cachedInfo.setLocalLanguage(checkNull(Locale.getDefault().getLanguage()));
        cachedInfo.setMac(checkNull(DeviceUtils.getMacAddress("wlan0")));
        cachedInfo.setModel(Build.MODEL);

        cachedInfo.setOsVersion(Build.VERSION.RELEASE);
        cachedInfo.setProduct(Build.PRODUCT);
        cachedInfo.setSdkInt(Build.VERSION.SDK_INT);
        cachedInfo.setVendor(Build.MANUFACTURER);

        cachedInfo.setTimezoneId(checkNull(Calendar.getInstance().getTimeZone().getID()));
        // getRawOffset is in milliseconds and ignores daylight saving; for example, a zone at
        // UTC+8 gives 28800000 all year.
        cachedInfo.setTimezoneOffset(Calendar.getInstance().getTimeZone().getRawOffset());

        cachedInfo.setOsName("android");

        // Null when no location is known; latitude and longitude then keep their 0.0 defaults.
        Pair<Double, Double> latLng = DeviceUtils.getLastKnownLatLng(context);
        if (null != latLng) {
            cachedInfo.setLatitude(latLng.first);
            cachedInfo.setLongitude(latLng.second);
        }

        return cachedInfo;
    }

    private String checkNull(String src) {
        return TextUtils.isEmpty(src) ? "" : src;
    }

    private boolean invalid(String src) {
        return TextUtils.isEmpty(src) || TextUtils.equals(src, "");
    }

    /**
     * A thread without a looper gets null here, which differs from the main looper, so such
     * threads pass the guard.
     */
    private boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Plain data holder; osName is set to "android" but has no delegating getter on
     * DeviceInfoCache.
     */
    public static class CachedInfo implements EscapeProguard {
        private String androidId;
        private String configLanguage;
        private String deviceCountry;
        private String fingerprint;
        private String imei;
        private String localLanguage;
        private String mac;
        private String model;
        private String netCarrier;
        private String networkCountry;
        private int networkType;
        private String osVersion;
        private String product;
        private int sdkInt;
        private String vendor;

        private String timezoneId;
        private int timezoneOffset;

        private double latitude;
        private double longitude;

        private String osName;

        public String getAndroidId() {
            return androidId;
        }

        public String getConfigLanguage() {
            return configLanguage;
        }

        public String getDeviceCountry() {
            return deviceCountry;
        }

        public String getFingerprint() {
            return fingerprint;
        }

        public String getImei() {
            return imei;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getLocalLanguage() {
            return localLanguage;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getNetCarrier() {
            return netCarrier;
        }

        public String getNetworkCountry() {
            return networkCountry;
        }

        public int getNetworkType() {
            return networkType;
        }

        public String getOsName() {
            return osName;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getProduct() {
            return product;
        }

        public int getSdkInt() {
            return sdkInt;
        }

        public String getTimezoneId() {
            return timezoneId;
        }

        public int getTimezoneOffset() {
            return timezoneOffset;
        }

        public String getVendor() {
            return vendor;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setConfigLanguage(String configLanguage) {
            this.configLanguage = configLanguage;
        }

        public void setDeviceCountry(String deviceCountry) {
            this.deviceCountry = deviceCountry;
        }

        public void setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLocalLanguage(String localLanguage) {
            this.localLanguage = localLanguage;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNetCarrier(String netCarrier) {
            this.netCarrier = netCarrier;
        }

        public void setNetworkCountry(String networkCountry) {
            this.networkCountry = networkCountry;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setSdkInt(int sdkInt) {
            this.sdkInt = sdkInt;
        }

        public void setTimezoneId(String timezoneId) {
            this.timezoneId = timezoneId;
        }

        public void setTimezoneOffset(int timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        @Override
        public String toString() {
            // Lists every field, including the identifiers and the location.
            return "CachedInfo{" +
                    "androidId='" + androidId + '\'' +
                    ", configLanguage='" + configLanguage + '\'' +
                    ", deviceCountry='" + deviceCountry + '\'' +
                    ", fingerprint='" + fingerprint + '\'' +
                    ", imei='" + imei + '\'' +
                    ", localLanguage='" + localLanguage + '\'' +
                    ", mac='" + mac + '\'' +
                    ", model='" + model + '\'' +
                    ", netCarrier='" + netCarrier + '\'' +
                    ", networkCountry='" + networkCountry + '\'' +
                    ", networkType=" + networkType +
                    ", osVersion='" + osVersion + '\'' +
                    ", product='" + product + '\'' +
                    ", sdkInt=" + sdkInt +
                    ", vendor='" + vendor + '\'' +
                    ", timezoneId='" + timezoneId + '\'' +
                    ", timezoneOffset=" + timezoneOffset +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", osName='" + osName + '\'' +
                    '}';
        }
    }
}
