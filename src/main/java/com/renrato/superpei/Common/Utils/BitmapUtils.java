/*
 * Shrinks images in two stages: the longer side is first brought to at most 1280 px, then
 * compressToJpeg lowers JPEG quality in steps of 10 from 90. compressAndSaveBitmap also subsamples
 * by powers of two while decoding from file, and can write the result.
 */
package com.renrato.superpei.Common.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具: 上传前把图片缩到边长不超过1280, 质量压到约200KB以内
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 200;

    /**
     * 压缩剪切后的图片
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            // Keeps the aspect ratio: a 2560x1920 bitmap gets scale 0.5 and becomes 1280x960.
            float scale = (float) MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        }
        byte[] data = compressToJpeg(bitmap);
        // If the JPEG bytes cannot be decoded, the scaled bitmap is returned instead.
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result != null ? result : bitmap;
    }

    /**
     * 按采样率读入srcPath的图片并压缩; save为true时把压缩结果写到dstPath
     */
    public static Bitmap compressAndSaveBitmap(String srcPath, String dstPath, boolean save) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // With a 4000 px side the loop tries 4000, then 2000, then 1000, so sample ends at 4; if
        // the bounds can't be read, sample stays 1 and the decode yields null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = compressBitmap(BitmapFactory.decodeFile(srcPath, options));
        if (save && bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(dstPath)) {
                // The saved bytes come from compressing the returned bitmap again, so the quality
                // search restarts at 90.
                out.write(compressToJpeg(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Uses whole kilobytes, so anything below 205824 bytes already passes; once quality
        // reaches 10 the loop stops whatever the size.
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
