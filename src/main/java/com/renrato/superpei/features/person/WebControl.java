/*
 * Object exposed to page script; its one method closes the hosting activity.
 */
package com.renrato.superpei.features.person;

import android.webkit.JavascriptInterface;

/**
 * 网页调用的本地接口 "control"：close() 关闭页面
 */
class WebControl {
    private final WebViewActivity activity;

    WebControl(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only methods with this annotation can be called from script on current Android.
     */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
