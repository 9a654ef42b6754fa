// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk.api.ImageObject): the image bytes of a Weibo post.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
