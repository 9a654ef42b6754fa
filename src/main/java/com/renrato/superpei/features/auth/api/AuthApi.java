package com.renrato.superpei.features.auth.api;

import com.renrato.superpei.features.auth.repo.UserRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 登录
 */
public interface AuthApi {
    @FormUrlEncoded
    @POST("userLogin")
    Observable<UserRepo> login(@Field("data") String data);
}
