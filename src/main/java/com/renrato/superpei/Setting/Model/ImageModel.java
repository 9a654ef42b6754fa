package com.renrato.superpei.Setting.Model;

import android.net.Uri;

/**
 * 相册图片: name 是七牛key (或 "plus" 加号格, "1" 只读), path 是图片地址
 */
public class ImageModel {
    private String name;
    /**
     * An empty path marks a cell the grid shows without an image request.
     */
    private Uri path;

    public ImageModel(String name, Uri path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public Uri getPath() {
        return path;
    }
}
