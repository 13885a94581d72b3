package com.mirivik.aigame.utility;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.mirivik.aigame.App;
import com.mirivik.aigame.R;

import java.io.File;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtils {
    private static String signatureHash = "";
    private static String apkHash = "";

    /**
     * Cached after the first non-empty result. An empty hash is not cached, so it is recomputed on
     * the next call.
     */
    public static String getApkHash(PackageInfo packageInfo) {
        if (!TextUtils.isEmpty(apkHash)) {
            return apkHash;
        }
        apkHash = HashUtils.md5File(new File(packageInfo.applicationInfo.sourceDir));
        return apkHash;
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            } catch (Exception e2) {
            }
        }
        if (androidId == null || androidId.length() == 0) {
            try {
                Class<?> build = Build.class;
                Field field = build.getDeclaredField("SERIAL");
                field.setAccessible(true);
                androidId = (String) field.get(null);
            } catch (Exception e3) {
            }
        }
        return androidId;
    }

    /**
     * The random UUID is not stored, so each call without an Android ID returns a different value.
     */
    public static String getDeviceId(Context context) {
        String androidID = getAndroidId(context);
        if (TextUtils.isEmpty(androidID)) {
            androidID = UUID.randomUUID().toString();
        }
        return androidID;
    }

    private static String getDefaultCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLocationCountry() {
        Location location = getBestLocation();
        String result = null;
        try {
            if (location != null) {
                if (Geocoder.isPresent()) {
                    Geocoder geocoder = createGeocoder();
                    // The Geocoder is built with an English locale. At most one result is
                    // requested, and if several came back the last non-null address would win.
                    List<Address> addressesList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    for (int i = 0; addressesList != null && i < addressesList.size(); i++) {
                        Address address = addressesList.get(i);
                        if (address != null) {
                            String country = address.getCountryCode();
                            // A country code containing a digit is discarded as null.
                            if (containsDigit(country)) {
                                country = null;
                            }
                            result = country;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getPhoneCountry() {
        String result = null;
        try {
            Context context = App.getInstance().getApplicationContext();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // 2 is TelephonyManager.PHONE_TYPE_CDMA. On other phone types the network country is
            // tried first, and the SIM country is used as the fallback. Results are upper-cased,
            // for example "us" becomes "US".
            if (telephonyManager.getPhoneType() != 2) {
                String nco = telephonyManager.getNetworkCountryIso();
                if (!TextUtils.isEmpty(nco)) {
                    result = nco.toUpperCase(Locale.US);
                }
            }
            if (TextUtils.isEmpty(result)) {
                String sco = telephonyManager.getSimCountryIso();
                if (!TextUtils.isEmpty(sco)) {
                    result = sco.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSignatureHash(Context context) {
        if (!TextUtils.isEmpty(signatureHash)) {
            return signatureHash;
        }
        try {
            // 64 is PackageManager.GET_SIGNATURES. Only the first signature is hashed. Failures
            // leave the cache empty so the next call retries.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                signatureHash = HashUtils.md5Bytes(packageInfo.signatures[0].toByteArray());
            }
        } catch (Exception e) {
        }
        return signatureHash;
    }

    /**
     * Country source order is last known location, then telephony, then the default locale. The
     * result may still be empty.
     */
    public static String getCountry2() {
        String country = getLocationCountry();
        if (TextUtils.isEmpty(country)) {
            country = getPhoneCountry();
            if (TextUtils.isEmpty(country)) {
                country = getDefaultCountry();
            }
        }
        return country;
    }

    private static Geocoder createGeocoder() {
        App app = App.getInstance();
        Context context = app.getApplicationContext();
        Locale locale = Locale.ENGLISH;
        return new Geocoder(context, locale);
    }

    public static Locale getLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 this takes the user's first preferred locale.
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }

    private static Location getBestLocation() {
        Location bestResult = null;
        App app = App.getInstance();
        Context context = app.getApplicationContext();
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        if (locationManager != null) {
            List<String> matchingProviders = null;
            try {
                matchingProviders = locationManager.getProviders(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (matchingProviders != null) {
                for (int i = 0; i < matchingProviders.size(); i++) {
                    String provider = matchingProviders.get(i);
                    Location location = null;
                    try {
                        // 0 is PERMISSION_GRANTED. With neither location permission no provider is
                        // queried, and the result is null.
                        if (ContextCompat.checkSelfPermission(App.getInstance(), "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(App.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                            location = null;
                        } else {
                            location = locationManager.getLastKnownLocation(provider);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Keeps the newest fix across all enabled providers, judged by fix time.
                    if (location != null && (bestResult == null || location.getTime() > bestResult.getTime())) {
                        bestResult = location;
                    }
                }
            }
        }
        return bestResult;
    }

    public static int getScaledOffset() {
        int width = getScreenWidth();
        int margain = getCenterMargin();
        // 60% of the center margin. For example, a margin of 486 gives 291.
        return (int) (0.6d * margain);
    }

    public static int getCenterMargin() {
        int width = getScreenWidth();
        int padding = dpToPx(36);
        // For example, 1080 px at density 3 gives (1080 - 108) / 2 = 486.
        return (width - padding) / 2;
    }

    public static int getScreenHeight() {
        Context context = App.getInstance();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth() {
        Context context = App.getInstance();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static final int getAspectHeight() {
        int mWidth = getAspectWidth();
        // The integer division truncates first, so the result is a multiple of 444. For example,
        // width 1080 gives aspect width 750, then 3, then 1332. Width 720 gives 500, then 2, then
        // 888.
        return mWidth / 250 * 444;
    }

    public static final int getAspectWidth() {
        int w = getScreenWidth();
        // Scales a 360-unit design width to 250 units. For example, 1080 px gives 750.
        return (int) (((double) w / 360.0d) * 250.0d);
    }

    /**
     * A share card in the picker: a third of the screen width, in the poster's 250:444 shape.
     */
    public static int getProfileWidth() {
        return getScreenWidth() / 3;
    }

    public static int getProfileHeight() {
        return getProfileWidth() * 444 / 250;
    }

    public static int getFrameHeight() {
        int width = getScreenWidth();
        // 16:9 height for the screen width. For example, 1080 gives 1920.
        return (int) (width / 9.0 * 16.0d);
    }

    public static int getBottomBarHeight() {
        int height = getScreenHeight();
        // 24 units of a 640-unit design height. For example, 1920 gives 72.
        return (int) (height / 640.0 * 24.0d);
    }

    public static int getCardHeight() {
        double d = getScreenHeight() - dpToPx(76);
        Double.isNaN(d);
        // Scales the height left after 76dp to 297/564. For example, 1920 px at density 3 gives
        // (1920 - 228) * 297 / 564 = 890.
        return (int) ((d / 564.0d) * 297.0d);
    }

    public static String getClipboardText(Context context) {
        String text = null;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            text = String.valueOf(item.getText());
            // An empty clip text is reported as null.
            if (TextUtils.isEmpty(text)) {
                text = null;
            }
        }
        return text;
    }

    public static String getLocaleString() {
        return getLocale().toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivity == null) {
                return false;
            }
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        } catch (Exception e) {
            // Any failure counts as offline.
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int height = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = res.getDimensionPixelSize(resourceId);
        }
        // Falls back to the app's own dimension resource when the system dimension is missing or
        // zero.
        if (height == 0) {
            return context.getResources().getDimensionPixelSize(R.dimen.status_bar_height_default);
        }
        return height;
    }

    public static float getDensity() {
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static String getMacAddress(String interfaceName) {
        try {
            NetworkInterface intf;
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator it = interfaces.iterator();
            do {
                if (!it.hasNext()) {
                    return "";
                }
                intf = (NetworkInterface) it.next();
            } while (interfaceName != null && !intf.getName().equalsIgnoreCase(interfaceName));
            byte[] mac = intf.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder buf = new StringBuilder();
            for (int idx = 0; idx < mac.length; idx++) {
                // Formatting a negative Byte with %X gives its unsigned value, so -1 becomes "FF".
                // The trailing colon is removed below, giving "AA:BB:CC:DD:EE:FF".
                buf.append(String.format("%02X:", Byte.valueOf(mac[idx])));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            return buf.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean containsDigit(String s) {
        if (s == null) {
            return false;
        }
        // Null returns false. Any string containing at least one digit matches.
        boolean b = Pattern.compile(".*\\d+.*").matcher(s).matches();
        return b;
    }

    public static int getTopInset(Context context) {
        return getStatusBarHeight(context);
    }

    public static Pair<Double, Double> getLastKnownLatLng(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            int p1 = context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
            int p2 = context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
            // From API 23 both coarse and fine permission are required, otherwise the method
            // returns null.
            if (p1 != 0 || p2 != 0) {
                return null;
            }
        }
        LocationManager lm = (LocationManager) context.getSystemService("location");
        Double lat = null;
        Double lng = null;
        if (lm != null) {
            try {
                if (lm.isProviderEnabled("gps")) {
                    Location gpsLoc = lm.getLastKnownLocation("gps");
                    if (gpsLoc != null) {
                        lat = Double.valueOf(gpsLoc.getLatitude());
                        lng = Double.valueOf(gpsLoc.getLongitude());
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
            // The network provider is used only when GPS gave no fix. The method returns null if
            // neither has one.
            if (lat == null && lm != null && lm.isProviderEnabled("network")) {
                Location netLoc = lm.getLastKnownLocation("network");
                if (netLoc != null) {
                    lat = Double.valueOf(netLoc.getLatitude());
                    lng = Double.valueOf(netLoc.getLongitude());
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (lat == null || lng == null) {
            return null;
        }
        return new Pair<>(lat, lng);
    }

    public static int getHorizontalPadding() {
        int width = getScreenWidth();
        int padding = dpToPx(16);
        return (width - padding) / 2;
    }

    public static void applyStatusBarPadding(View view) {
        Context context = App.getInstance();
        int statusBarSize = getTopInset(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Each call adds the status-bar height again, to both the layout height and the top
        // padding.
        params.height += statusBarSize;
        view.setLayoutParams(params);
        view.setPadding(0, statusBarSize, 0, 0);
    }

    public static int dpToPx(int dp) {
        Context context = App.getInstance();
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        float f = dp * context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 16dp at density 1.5
        // gives 24.
        return (int) (f + 0.5f);
    }

    public static int getRealHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }
}
