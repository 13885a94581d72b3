/*
 * Renders text into QR code bitmaps with ZXing. createQrCode uses UTF-8, error-correction level
 * "H" and margin "2", in black on white; createQrCodeWithHints lets the caller choose each hint
 * and both colors; createQrCodeWithLogo paints a scaled logo over a square at the center. A
 * WriterException is printed and the method returns null.
 */
package com.mirivik.aigame.utility;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * Holds half the side of the logo square from the latest createQrCodeWithLogo call, or 50
     * before any call.
     */
    private static int logoSize = 50;
    public static Bitmap createQrCode(String text, int width, int height) {
        return createQrCodeWithHints(text, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQrCodeWithHints(String text, int width, int height, String charset, String errorCorrection, String margin, int color_black, int color_white) {
        // Empty or null text returns null before any encoding.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Only negative sizes are rejected here; zero passes on to the encoder.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // An empty or null hint value adds no entry, so ZXing's own default applies for that
            // hint.
            if (!TextUtils.isEmpty(charset)) {
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            QRCodeWriter writer = new QRCodeWriter();
            // The matrix is requested at exactly width by height, so its coordinates line up with
            // the pixel array.
            BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: with width 200, the module at x 3, y 2
                        // lands at index 403.
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * logo_size is half the side of the center square, and the logo is scaled to 2 * logo_size on
     * each side. Example: qr_size 400 and logo_size 50 give a 100x100 logo; the square covers x
     * and y from 151 to 249 under the strict comparisons below, and it samples logo pixels 1 to
     * 99.
     */
    public static Bitmap createQrCodeWithLogo(String content, int qr_size, int logo_size, Bitmap logo) {
        try {
            logoSize = logo_size;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //字符集编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is ZXing's highest error-correction level, which gives the code the most
            // room to stay readable while the center modules are covered.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, qr_size, qr_size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;
            //缩放Logo
            Matrix m = new Matrix();
            // 2 * logoSize is an int, and the division by a float gives a fractional scale: a
            // 200-pixel-wide logo with logoSize 50 gives 0.5.
            float sx = 2 * logoSize / (float) logo.getWidth();
            float sy = 2 * logoSize / (float) logo.getHeight();
            m.setScale(sx, sy);//设置缩放信息
            //将Logo图片按matrix设置的信息缩放
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
            int[] pixels = new int[qr_size * qr_size];
            for (int y = 0; y < qr_size; y++) {
                for (int x = 0; x < qr_size; x++) {

                    // Inside the center square, the logo pixel is used in place of the QR module;
                    // the offset x - halfW + logoSize maps the square's left edge to logo column
                    // 0.
                    if (x > halfW - logoSize && x < halfW + logoSize && y > halfH - logoSize && y < halfH + logoSize) {
                        //该位置用于存放图标
                        pixels[y * qr_size + x] = logo.getPixel(x - halfW + logoSize, y - halfH + logoSize);
                    } else {
                        //生成二维码
                        if (matrix.get(x, y)) {
                            pixels[y * qr_size + x] = Color.BLACK;
                        } else {
                            pixels[y * qr_size + x] = Color.WHITE;
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qr_size, qr_size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qr_size, 0, 0, qr_size, qr_size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

}
