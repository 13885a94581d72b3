/*
 * Computes MD5 or SHA-1 digests of a file or a byte array and renders them as uppercase hex, two
 * characters per byte, so MD5 gives 32 characters and SHA-1 gives 40. Any Throwable, such as a
 * missing file or an unavailable algorithm, is swallowed and the method returns null. Files are
 * read in 8 KB chunks, so the file is never held in memory whole.
 */
package com.mirivik.aigame.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class HashUtils {

    public static String md5File(File file) {
        String ret = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (InputStream is = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // Only the len bytes filled by this read go into the digest; the loop ends when
                // read returns -1 at end of stream.
                while ((len = is.read(buffer)) > 0) {
                    md.update(buffer, 0, len);
                }
            }
            ret = toHex(md.digest());
        } catch (Throwable ignore) {
            // ignore
        }
        return ret;
    }

    public static String md5Bytes(byte[] bytes) {
        String ret = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            ret = toHex(md.digest());
        } catch (Throwable ignore) {
            // ignore
        }
        return ret;
    }

    public static String sha1File(File file) {
        String ret = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            try (InputStream is = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    md.update(buffer, 0, len);
                }
            }
            ret = toHex(md.digest());
        } catch (Throwable ignore) {
            // ignore
        }
        return ret;
    }

    private static String toHex(byte[] input) {
        return toHexRange(input, 0, input.length);
    }

    private static String toHexRange(byte[] input, int offset, int length) {
        // Sized up front to two characters per input byte.
        StringBuffer ret = new StringBuffer(length * 2);
        for (int i = offset, end = offset + length; i < end; ++i) {
            appendHexByte(input[i], ret);
        }
        return ret.toString();
    }

    /**
     * For byte 0xA7 (-89 as a Java byte), (b & 0xF0) >> 4 is 10, which maps to 'A', and b & 0x0F
     * is 7, giving "A7"; masking before the shift keeps the sign-extended high bits out of the
     * index.
     */
    private static void appendHexByte(byte b, StringBuffer buf) {
        buf.append(HEX_DIGITS[(b & 0xF0) >> 4]);
        buf.append(HEX_DIGITS[(b & 0x0F)]);
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}
