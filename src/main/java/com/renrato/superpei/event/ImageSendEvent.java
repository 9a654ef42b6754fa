/*
 * Event carrying a tag and the chosen image paths; the list is stored by reference, not copied.
 */
package com.renrato.superpei.event;

import java.util.List;

/**
 * 选择的图片
 */

public class ImageSendEvent {
    public String tag;
    public List<String> paths;

    public ImageSendEvent(String tag, List<String> paths) {
        this.tag = tag;
        this.paths = paths;
    }
}
