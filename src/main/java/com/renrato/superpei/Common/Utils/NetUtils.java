/*
 * Builds request URLs and runs GET requests for JSON off the main thread. getUrl joins
 * NetBase.getServer(), a method name, the user credentials and extra parameters into one query
 * string. ReloadJSON fetches such a URL on a new thread, parses the body as a JSONObject, and
 * posts exactly one of the two callbacks to the main looper.
 */
package com.renrato.superpei.Common.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.renrato.superpei.network.NetBase;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网络工具：拼接接口地址（服务器地址见NetBase.getServer()），后台请求JSON，在主线程回调
 */
public class NetUtils {

    public interface Success {
        void OnSuccess(JSONObject response);
    }

    public interface Failed {
        void OnFail();
    }

    //接口地址：服务器 + 方法名 + 用户凭证 + 参数（URL编码）
    public static String getUrl(Context context, String method, String userId, String token, String ticket, Map<String, ?> params) {
        // Map values go through String.valueOf before Uri.encode, so a null value becomes "null";
        // method "getList" with {page=2} ends in "getList?userId=…&token=…&ticket=…&page=2".
        StringBuilder url = new StringBuilder(NetBase.getServer()).append(method)
                .append("?userId=").append(Uri.encode(userId))
                .append("&token=").append(Uri.encode(token))
                .append("&ticket=").append(Uri.encode(ticket));
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            url.append('&').append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return url.toString();
    }

    //GET请求，返回JSON；网络或解析失败时回调Failed
    public static void ReloadJSON(Context context, final String url, final Success success, final Failed failed) {
        // Bound to the main looper, so the callbacks run on the UI thread whichever thread calls
        // this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Throws on connection failures and on HTTP error statuses, and the catch
                    // turns both into OnFail.
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    // The whole body is buffered and decoded as UTF-8; a body that is not a JSON
                    // object throws and also ends in OnFail.
                    response = new JSONObject(out.toString("UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can read it.
                final JSONObject result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            success.OnSuccess(result);
                        } else {
                            failed.OnFail();
                        }
                    }
                });
            }
        }).start();
    }
}
