/*
 * Holds one lazily built record of app-level facts for the whole process: channel, package name,
 * version, APK and signature hashes, and installer package. getCachedInfo builds the record on
 * first use and rebuilds it whenever needUpdate is set, clearing the flag; refresh rebuilds it
 * unconditionally. Every delegating getter goes through getCachedInfo, so any of them can trigger
 * a rebuild. Channel, package name, version and client type are fixed values rather than values
 * read from the system.
 */
package com.mirivik.aigame.support.support.rxnet.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mirivik.aigame.App;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.EscapeProguard;

public class ClientInfoCache implements EscapeProguard {
    /**
     * Created by get() on first use, under the class lock.
     */
    private static ClientInfoCache instance;

    public static ClientInfoCache get() {
        if (null == instance) {
            synchronized (ClientInfoCache.class) {
                if (null == instance) {
                    instance = new ClientInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced as a whole on each rebuild; a caller that kept an earlier CachedInfo still holds
     * the old object.
     */
    private volatile CachedInfo cachedInfo;
    /**
     * Set by setNeedUpdate; the next getCachedInfo call rebuilds and clears it, so one request for
     * an update costs one rebuild.
     */
    private boolean needUpdate = false;

    private ClientInfoCache() {
    }

    /**
     * Synchronized so that two threads seeing null or needUpdate do not both build. For example,
     * setNeedUpdate(true) then getChannel() rebuilds, and a second getChannel() reuses that
     * result.
     */
    public synchronized CachedInfo getCachedInfo() {
        if (null == cachedInfo || needUpdate) {
            cachedInfo = buildCachedInfo(App.getInstance());
            needUpdate = false;
        }
        return cachedInfo;
    }

    public String getChannel() {
        return getCachedInfo().getChannel();
    }

    public String getClientType() {
        return getCachedInfo().getClientType();
    }

    public String getFileMD5() {
        return getCachedInfo().getFileMD5();
    }

    public String getInstallerPackageName() {
        return getCachedInfo().getInstallerPackageName();
    }

    public String getPkgName() {
        return getCachedInfo().getPkgName();
    }

    public String getSignatureMD5() {
        return getCachedInfo().getSignatureMD5();
    }

    /**
     * buildCachedInfo never sets userGroupId, so this stays 0 unless a caller sets it on the
     * CachedInfo.
     */
    public int getUserGroupId() {
        return getCachedInfo().getUserGroupId();
    }

    public int getVersionCode() {
        return getCachedInfo().getVersionCode();
    }

    public String getVersionName() {
        return getCachedInfo().getVersionName();
    }

    public boolean isDebug() {
        return getCachedInfo().isDebug();
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    /**
     * Leaves needUpdate alone, so if the flag is still set, the next getCachedInfo rebuilds again.
     */
    public void refresh() {
        cachedInfo = buildCachedInfo(App.getInstance());
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    private CachedInfo buildCachedInfo(Context context) {
        CachedInfo cachedInfo = new CachedInfo();

        // These values are fixed rather than read from the package. The installer lookup below
        // uses this fixed name, while the hash lookup uses context.getPackageName().
        String curPkgName = "com.mirivik.aigame";
        cachedInfo.setChannel("A2");
        cachedInfo.setPkgName(curPkgName);
        cachedInfo.setVersionCode(64);
        cachedInfo.setVersionName("64.0.4319");

        PackageManager pm = context.getPackageManager();
        // If getPackageInfo or the hash call throws, fileMD5 stays null rather than "", unlike the
        // other string fields.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            cachedInfo.setFileMD5(checkNull(DeviceUtils.getApkHash(packageInfo)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedInfo.setSignatureMD5(checkNull(DeviceUtils.getSignatureHash(App.getInstance())));
        cachedInfo.setInstallerPackageName(checkNull(pm.getInstallerPackageName(curPkgName)));

        cachedInfo.setDebug(false);

        cachedInfo.setClientType("app");
        return cachedInfo;
    }

    /**
     * Maps null and "" to "", so values passed through here are never null.
     */
    private String checkNull(String src) {
        return TextUtils.isEmpty(src) ? "" : src;
    }

    /**
     * True for null or "".
     */
    private boolean invalid(String src) {
        return TextUtils.isEmpty(src) || TextUtils.equals(src, "");
    }

    /**
     * Recomputes only when the cached hash is empty and forceUpdate is true, writing the result
     * into the current record; a later rebuild replaces that record anyway.
     */
    public String getSignatureMD5(boolean forceUpdate) {
        String md5 = getCachedInfo().getSignatureMD5();
        if (invalid(md5) && forceUpdate) {
            md5 = checkNull(DeviceUtils.getSignatureHash(App.getInstance()));
            getCachedInfo().setSignatureMD5(md5);
        }
        return md5;
    }


    /**
     * Plain data holder; buildCachedInfo fills every field except userGroupId.
     */
    public static class CachedInfo implements EscapeProguard {
        private String channel;
        private String clientType;
        private String fileMD5;
        private String installerPackageName;
        private String pkgName;
        private String signatureMD5;
        private int userGroupId;
        private int versionCode;
        private String versionName;
        private boolean debug;

        public String getChannel() {
            return channel;
        }

        public String getClientType() {
            return clientType;
        }

        public String getFileMD5() {
            return fileMD5;
        }

        public String getInstallerPackageName() {
            return installerPackageName;
        }

        public String getPkgName() {
            return pkgName;
        }

        public String getSignatureMD5() {
            return signatureMD5;
        }

        public int getUserGroupId() {
            return userGroupId;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setFileMD5(String fileMD5) {
            this.fileMD5 = fileMD5;
        }

        public void setInstallerPackageName(String installerPackageName) {
            this.installerPackageName = installerPackageName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setSignatureMD5(String signatureMD5) {
            this.signatureMD5 = signatureMD5;
        }

        public void setUserGroupId(int userGroupId) {
            this.userGroupId = userGroupId;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        @Override
        public String toString() {
            // clientType is left out of this text.
            return "CachedInfo{" +
                    ", channel='" + channel + '\'' +
                    ", fileMD5='" + fileMD5 + '\'' +
                    ", pkgName='" + pkgName + '\'' +
                    ", signatureMD5='" + signatureMD5 + '\'' +
                    ", versionCode=" + versionCode +
                    ", versionName='" + versionName + '\'' +
                    ", installerPackageName=" + installerPackageName +
                    ", userGroupId=" + userGroupId +
                    ", debug=" + debug +
                    '}';
        }
    }
}
