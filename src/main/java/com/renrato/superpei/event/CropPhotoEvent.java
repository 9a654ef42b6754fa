/*
 * Event pairing a cropped Bitmap with a tag string, both public fields set by the constructor.
 */
package com.renrato.superpei.event;

import android.graphics.Bitmap;

/**
 * 剪切回来的图片
 */

public class CropPhotoEvent {
    public String tag;
    public Bitmap bitmap;

    public CropPhotoEvent(String tag, Bitmap bitmap) {
        this.tag = tag;
        this.bitmap = bitmap;
    }
}
