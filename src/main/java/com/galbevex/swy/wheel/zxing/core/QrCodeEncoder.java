/*
 * Encodes text with zxing's QRCodeWriter into a module matrix of the requested size and paints it
 * pixel by pixel into a bitmap. A logo, if given, is drawn over the centre.
 */
package com.galbevex.swy.wheel.zxing.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps.
 */
public class QrCodeEncoder {

    private QrCodeEncoder() {
    }

    /**
     * @return a size x size QR code of the content in the given colour on white, or null if the
     * content cannot be encoded
     */
    public static Bitmap createQrCode(String content, int size, int foregroundColor) {
        return createQrCode(content, size, foregroundColor, null);
    }

    /**
     * As {@link #createQrCode(String, int, int)}, with the logo (if not null) drawn over the middle
     * fifth of the code; the high error correction keeps the code readable.
     */
    public static Bitmap createQrCode(String content, int size, int foregroundColor, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets the code survive the most damage, which leaves room for a logo. MARGIN 1
        // keeps a quiet zone one module wide.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules take the given colour and the rest are white; the matrix is indexed
                // by column, then row.
                pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo == null) {
            return bitmap;
        }
        // A bitmap made from a pixel array is immutable, so the logo is drawn on a mutable copy.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The logo is scaled into a centred square a fifth of the side: size 500 gives 100, placed
        // from 200 to 300 on both axes.
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return result;
    }
}
