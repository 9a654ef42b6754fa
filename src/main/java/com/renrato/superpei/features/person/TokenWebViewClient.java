/*
 * Takes over link navigation in the WebView, so every new page is requested with the stored user's
 * token header.
 */
package com.renrato.superpei.features.person;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrato.superpei.database.UserAction;

import java.util.HashMap;

/**
 * 页面内的链接仍在本页打开，并在请求头带上 token
 */
class TokenWebViewClient extends WebViewClient {
    TokenWebViewClient(WebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put("token", UserAction.getUser().getToken());
        view.loadUrl(url, header);
        // Returning true tells the WebView the load is handled, so it does not also load the URL
        // without the header.
        return true;
    }
}
