/*
 * Fetches one user's profile JSON on a new background thread with HttpURLConnection and hands the
 * outcome back on the main thread through the listener. Each call to show ends in exactly one of
 * onComplete or onWeiboException. An HTTP status of 400 or more, or any exception while building
 * the URL or reading, goes to onWeiboException.
 */
package com.renrato.superpei.ShareAndFeedBack.Weibo.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renrato.superpei.network.NetBase;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 微博用户接口 (users/show，经服务器设置的地址): 后台线程请求, 结果在主线程回调
 */
public class UsersAPI {
    private Context mContext;
    private String mAppKey;
    private Oauth2AccessToken mAccessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.mContext = context;
        this.mAppKey = appKey;
        this.mAccessToken = accessToken;
    }

    /**
     * 根据用户ID获取用户信息, onComplete 收到用户的JSON
     */
    public void show(final long uid, final RequestListener listener) {
        // Bound to the main looper, so the callbacks may touch views no matter which thread called
        // show.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app key and the token are URL-encoded; uid is a long, so it needs no
                    // encoding.
                    String url = NetBase.getServer() + "2/users/show.json?source=" + URLEncoder.encode(mAppKey, "UTF-8") + "&uid=" + uid
                            + "&access_token=" + URLEncoder.encode(mAccessToken.getToken(), "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // 15-second limits on connecting and on reading; going past either one throws
                    // and is reported through onWeiboException.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    int code = connection.getResponseCode();
                    // Error statuses put their body on the error stream. getErrorStream can return
                    // null, and the loop then treats the body as empty.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    connection.disconnect();
                    final String body = out.toString("UTF-8");
                    // The error body becomes the exception message, so the listener receives the
                    // server's error text instead of just the status code.
                    if (code >= 400) {
                        throw new Exception(body);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(body);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWeiboException(new WeiboException(e.getMessage()));
                        }
                    });
                }
            }
        }.start();
    }
}
