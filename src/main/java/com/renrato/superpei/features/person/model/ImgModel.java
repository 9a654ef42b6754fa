/*
 * Pairs an image's string address with an Android Uri, and only the string can be read back.
 */
package com.renrato.superpei.features.person.model;

import android.net.Uri;

/**
 * 相册中的一张图片（url 为网络地址或 res:/// 占位图）
 */
public class ImgModel {
    private String url;
    private Uri uri;

    public ImgModel(String url, Uri uri) {
        this.url = url;
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }
}
