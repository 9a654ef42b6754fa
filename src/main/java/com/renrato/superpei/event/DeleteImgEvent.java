/*
 * Event naming the album image to delete through its imgName string.
 */
package com.renrato.superpei.event;

/**
 * 删除相册图片
 */

public class DeleteImgEvent {
    public String imgName;

    public DeleteImgEvent(String imgName) {
        this.imgName = imgName;
    }
}
