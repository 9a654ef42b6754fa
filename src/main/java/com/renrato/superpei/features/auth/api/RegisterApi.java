/*
 * Retrofit interface for the three registration calls: send a verification code, check it, and
 * submit the registration data. Each is a form-encoded POST with one "data" string field that
 * returns an RxJava Observable.
 */
package com.renrato.superpei.features.auth.api;

import com.renrato.superpei.features.auth.repo.TokenRepo;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.start.repo.BaseRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 注册：验证码、验证手机、提交注册资料
 */
public interface RegisterApi {
    @FormUrlEncoded
    @POST("mobileVerfiyCodeSend")
    Observable<BaseRepo> sendVerifyCode(@Field("data") String data);

    /**
     * Unlike the send call, a check is answered with a TokenRepo.
     */
    @FormUrlEncoded
    @POST("mobileVerfiyCodeCheck")
    Observable<TokenRepo> checkVerifyCode(@Field("data") String data);

    /**
     * Final registration step, answered with the same UserRepo type as AuthApi.login.
     */
    @FormUrlEncoded
    @POST("userRegister")
    Observable<UserRepo> completeRegister(@Field("data") String data);
}
