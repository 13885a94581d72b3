/*
 * Builds, once per process, a list of decoder level entries that say which video levels the device
 * can decode in hardware and with secure support. A static block fills the prefix sets from build
 * properties, and matchesPrefix tests a codec name against one set without regard to case.
 * getDecoders probes the default HEVC and AVC decoders and classifies each one by those sets. Only
 * the first call uses the Context, and that call may add a vendor prefix based on the GL ES
 * version; later calls return a fresh copy of the cached list.
 */
package com.zenralix.pscplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DecoderCapabilities {
    /**
     * One decodable level; both flags stay false unless getDecoders sets them.
     */
    public static class DecoderInfo{
        public int level;
        public boolean hardwareAccelerated;
        public boolean secureSupported;
    }

    /**
     * Set at the start of the first getDecoders call; once true, later calls skip probing and copy
     * the cached list.
     */
    private static boolean initialized = false;
    private static List<DecoderInfo> decoders;
    private static final Set<String> softwareDecoderPrefixes = new HashSet<>();
    private static final Set<String> intelDecoderPrefixes = new HashSet<>();
    private static final Set<String> vendorDecoderPrefixes = new HashSet<>();
    
    static {
        // On emulator hardware or google-branded devices the google decoders are not counted as
        // software, so they can still be reported.
        if(!Build.HARDWARE.equals("ranchu") && !Build.BRAND.equals("google") ) {
            softwareDecoderPrefixes.add("omx.google");
            softwareDecoderPrefixes.add("AVCDecoder");
        }
        softwareDecoderPrefixes.add("OMX.Nvidia.h265.decode");
        softwareDecoderPrefixes.add("OMX.qcom.video.decoder.hevcswvdec");
        softwareDecoderPrefixes.add("OMX.qcom.video.decoder.hevchybrid");
        softwareDecoderPrefixes.add("OMX.SEC.hevc.sw.dec");
        intelDecoderPrefixes.add("omx.intel");
        vendorDecoderPrefixes.add("omx.exynos");

        if(Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            vendorDecoderPrefixes.add("omx.mtk");
        }
    }

    /**
     * Compares lowercased forms, so "OMX.Google.h264" matches the prefix "omx.google"; an empty
     * set gives false.
     */
    private static boolean matchesPrefix(String name, Set<String> prefixes){
        for(String prefix: prefixes){
            if(name.toLowerCase().startsWith(prefix.toLowerCase()))
                return true;
        }
        return false;
    }

    public static boolean isVendorDecoder(MediaCodecInfo info){
        return matchesPrefix(info.getName(), vendorDecoderPrefixes);
    }

    public static boolean isSoftwareDecoder(MediaCodecInfo info){
        return matchesPrefix(info.getName(), softwareDecoderPrefixes);
    }

    public static List<DecoderInfo> getDecoders(Context context){
        // Returns a copy, so callers' changes to the list don't reach the cache, though the
        // entries themselves are shared.
        if(initialized) return new ArrayList<DecoderInfo>(decoders);
        initialized = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo =  activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x00030000 is 3.0 and
        // the strict test below passes for 3.1 (0x00030001) or later, but not for 3.0 itself.
        final int GL_ES_3_0 = 0x00030000;
        if(configurationInfo.reqGlEsVersion > GL_ES_3_0){
            // Added before the probes below, so a qcom HEVC decoder is marked secure.
            vendorDecoderPrefixes.add("omx.qcom");
        }
        decoders = new ArrayList<>();

        try {
            // Takes the platform's default HEVC decoder; if creation throws, the catch leaves no
            // HEVC entry.
            MediaCodec codec = MediaCodec.createDecoderByType("video/hevc");
            MediaCodecInfo info = codec.getCodecInfo();
            if (!isSoftwareDecoder(info)) {
                DecoderInfo d = new DecoderInfo();
                codec.getName();
                // A hardware HEVC decoder is reported as a single level-16 entry.
                d.level = 16;
                d.hardwareAccelerated = true;
                if (isVendorDecoder(info)) {
                    d.secureSupported = true;
                }
                decoders.add(d);
            }
            codec.release();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try {
            // A hardware AVC decoder yields four entries, levels 8, 4, 2 and 1 in that order; 2
            // and 1 are always hardware and secure, while 8 and 4 start false.
            MediaCodec codec = MediaCodec.createDecoderByType("video/avc");
            if (!isSoftwareDecoder(codec.getCodecInfo())) {
                String name = codec.getName();
                DecoderInfo d1 = new DecoderInfo();
                d1.level = 8;
                DecoderInfo d2 = new DecoderInfo();
                name = codec.getName();
                d2.level = 4;
                DecoderInfo d3 = new DecoderInfo();
                name = codec.getName();
                d3.level = 2;
                d3.hardwareAccelerated = true;
                d3.secureSupported = true;
                name = codec.getName();
                DecoderInfo d4 = new DecoderInfo();
                d4.level = 1;
                d4.hardwareAccelerated = true;
                d4.secureSupported = true;

                try {
                    MediaCodecInfo info = codec.getCodecInfo();
                    MediaCodecInfo.CodecCapabilities capabilities =
                            info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    if (capabilities != null && capabilities.profileLevels != null) {
                        for (MediaCodecInfo.CodecProfileLevel cpl : capabilities.profileLevels) {
                            // Levels 8 and 4 are upgraded together when any reported profile level
                            // has the value 8; a failed capability lookup leaves them false.
                            if (cpl.level == 8) {
                                d1.hardwareAccelerated = true;
                                d1.secureSupported = true;
                                d2.hardwareAccelerated = true;
                                d2.secureSupported = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                name = codec.getName();
                // A decoder whose name starts with "OMX.qcom" (case-sensitive here) on GL ES 3.0
                // or newer (inclusive this time) also gets 8 and 4 upgraded.
                if (name.startsWith("OMX.qcom") && configurationInfo.reqGlEsVersion >= 0x00030000) {
                    d1.hardwareAccelerated = true;
                    d1.secureSupported = true;
                    d2.hardwareAccelerated = true;
                    d2.secureSupported = true;
                }

                decoders.add(d1);
                decoders.add(d2);
                decoders.add(d3);
                decoders.add(d4);
            }
            codec.release();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The same copy is returned as on the cached path.
        return new ArrayList<DecoderInfo>(decoders);
    }
}
