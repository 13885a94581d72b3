/*
 * Saves a bitmap as a JPEG at quality 100 into a "pscgame" folder under external storage, named by
 * the current time in milliseconds, then broadcasts a media-scan request for the new file. It
 * returns true only when compress reports success; an IOException returns false.
 */
package com.mirivik.aigame.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pscgame";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only this last folder level, and its result is not checked.
            dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if(success){
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
