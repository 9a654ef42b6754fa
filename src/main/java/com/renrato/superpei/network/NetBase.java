/*
 * Builds the shared Retrofit client and encodes request parameters. The base URL comes from a
 * system property with a local default and always ends in a slash. getInstance rebuilds the client
 * whenever that URL changes, and it is synchronized so concurrent callers share one instance.
 * getUrl copies the caller's map, adds the logged-in user's token and serializes the result with
 * the shared Gson.
 */
package com.renrato.superpei.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrato.superpei.database.UserAction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求基础类：Retrofit单例与请求参数的编码（参数转成JSON，并带上登录用户的token）
 */
public class NetBase {

    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static Retrofit retrofit;

    /** 服务器地址，系统属性 superpei.server，默认本机 */
    public static String getServer() {
        String server = System.getProperty("superpei.server", "http://127.0.0.1:8888/");
        return server.endsWith("/") ? server : server + "/";
    }

    public static synchronized Retrofit getInstance() {
        // Checking against the current property means a changed server setting takes effect on the
        // next call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getServer())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getServer())
                    // 服务器走http：不建TLS（OkHttp 3.2在新JDK上取不到TrustManager）
                    .client(new OkHttpClient.Builder().connectionSpecs(Collections.singletonList(ConnectionSpec.CLEARTEXT)).build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static String getUrl(Map<String, Object> map) {
        // Copying leaves the caller's map untouched when the token is added. A null map yields a
        // JSON object that holds at most the token.
        Map<String, Object> data = map == null ? new HashMap<String, Object>() : new HashMap<>(map);
        if (UserAction.isLogin()) {
            data.put("token", UserAction.getUser().getToken());
        }
        return gson.toJson(data);
    }
}
