/*
 * Encodes a Bitmap as PNG bytes and, if asked, recycles the source afterwards.
 */
package com.mirivik.aigame.module.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static byte[] compressToPng(Bitmap bitmap, boolean isRecycle) {
        byte[] compressedBmp = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // Recycling happens only after compress has read the pixels. When isRecycle is true, the
        // caller must not use the bitmap after this call.
        if(isRecycle) {
            bitmap.recycle();
        }

        compressedBmp = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressedBmp;
    }
}
