/*
 * Holds the cropped, compressed bitmap that CropActivity posts on EventBus after a successful
 * crop.
 */
package com.renrato.superpei.Common.Event;

import android.graphics.Bitmap;

/**
 * 剪切回来的图片
 */

public class CropImage {
    public Bitmap bitmap;

    public CropImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
