/*
 * Holds a list of package entries. Each entry describes one app by package name, display name,
 * icon string, version code and name, system flag and last update time. Both classes are plain
 * mutable beans with snake_case members and no checks. The list is null until set, and it is
 * stored and returned as the same reference.
 */
package com.mirivik.aigame.upload;

import com.mirivik.aigame.utility.EscapeProguard;

import java.util.List;

public class VMPackageInfo implements EscapeProguard {
    /**
     * Stays null until setPackage_infos is called.
     */
    private List<PackageInfosBean> package_infos;

    public List<PackageInfosBean> getPackage_infos() {
        return package_infos;
    }

    public void setPackage_infos(List<PackageInfosBean> package_infos) {
        this.package_infos = package_infos;
    }

    @Override
    public String toString() {
        return "VMPackageInfo{" +
                "package_infos=" + package_infos +
                '}';
    }

    /**
     * One app entry; every field is null, false or 0 until its setter runs.
     */
    public static class PackageInfosBean implements EscapeProguard {

        /**
         * Held as a string, not an image; turning it into one is left to the reader.
         */
        private String app_icon;
        private String app_name;
        private boolean is_system;
        private long last_update_time;
        private String package_name;
        private int version_code;
        private String version_name;

        public String getApp_icon() {
            return app_icon;
        }

        public String getApp_name() {
            return app_name;
        }

        public long getLast_update_time() {
            return last_update_time;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        /**
         * Named by adding an is prefix to the is_system field, which gives isIs_system.
         */
        public boolean isIs_system() {
            return is_system;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setIs_system(boolean is_system) {
            this.is_system = is_system;
        }

        public void setLast_update_time(long last_update_time) {
            this.last_update_time = last_update_time;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        /**
         * Prints every field except app_icon.
         */
        @Override
        public String toString() {
            return "PackageInfosBean{" +
                    "package_name='" + package_name + '\'' +
                    ", app_name='" + app_name + '\'' +
                    ", version_code=" + version_code +
                    ", version_name='" + version_name + '\'' +
                    ", is_system=" + is_system +
                    ", last_update_time=" + last_update_time +
                    '}';
        }
    }
}
