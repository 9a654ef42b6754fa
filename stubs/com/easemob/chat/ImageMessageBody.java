// Stand-in for the Easemob chat SDK 2.x image message body. There is no file server in process: once the
// message is sent, its remote and thumbnail URLs are the file: URI of the local image.
package com.easemob.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class ImageMessageBody extends MessageBody {
    private final File file;
    private String remoteUrl, thumbnailUrl;
    private boolean sendOriginalImage; // kept only: nothing is compressed in process
    private int width, height;

    public ImageMessageBody(File file) {
        this.file = file;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        width = Math.max(o.outWidth, 0);
        height = Math.max(o.outHeight, 0);
    }

    void uploaded() { remoteUrl = thumbnailUrl = "file://" + file.getAbsolutePath(); }

    public String getLocalUrl() { return file.getAbsolutePath(); }

    public String getRemoteUrl() { return remoteUrl; }

    public String getThumbnailUrl() { return thumbnailUrl; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setSendOriginalImage(boolean sendOriginalImage) { this.sendOriginalImage = sendOriginalImage; }
}
