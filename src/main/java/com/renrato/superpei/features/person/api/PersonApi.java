/*
 * Retrofit definition of the profile endpoints. Each call is a form POST with one field, data, and
 * returns an Observable that sends the request only when subscribed. Paths are relative to the
 * client's base URL.
 */
package com.renrato.superpei.features.person.api;

import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.start.repo.BaseRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 个人资料：修改资料、相册、头像、认证、举报（返回 UserRepo 的接口带回修改后的用户）
 */
public interface PersonApi {
    @FormUrlEncoded
    @POST("modifyUser")
    Observable<UserRepo> changeUserInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("updateImg")
    Observable<UserRepo> updateImg(@Field("data") String data);

    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<UserRepo> getUserInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("updateUserIcon")
    Observable<UserRepo> updateUserIcon(@Field("data") String data);

    @FormUrlEncoded
    @POST("submitAuth")
    Observable<BaseRepo> submitAuth(@Field("data") String data);

    @FormUrlEncoded
    @POST("reportUser")
    Observable<BaseRepo> reportUser(@Field("data") String data);
}
