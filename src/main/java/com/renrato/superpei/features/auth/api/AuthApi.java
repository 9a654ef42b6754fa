/*
 * Retrofit interface for the login and account endpoints. Every call is a form-encoded POST whose
 * only field, "data", carries the whole request as one string. Each reply arrives as an RxJava
 * Observable of the repo type that matches it.
 */
package com.renrato.superpei.features.auth.api;

import com.renrato.superpei.features.auth.repo.IgnoreRepo;
import com.renrato.superpei.features.auth.repo.IndustryRepo;
import com.renrato.superpei.features.auth.repo.MajorRepo;
import com.renrato.superpei.features.auth.repo.QiniuTokenRepo;
import com.renrato.superpei.features.auth.repo.SchoolRepo;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.start.repo.BaseRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 登录、找回密码、七牛上传凭证、行业/专业/学校列表
 */
public interface AuthApi {
    @FormUrlEncoded
    @POST("userLogin")
    Observable<UserRepo> login(@Field("data") String data);

    /**
     * Same endpoint path as RegisterApi.sendVerifyCode, and also answered with BaseRepo.
     */
    @FormUrlEncoded
    @POST("mobileVerfiyCodeSend")
    Observable<BaseRepo> sendVerifyCode(@Field("data") String data);

    /**
     * Password change; the reply is parsed as IgnoreRepo.
     */
    @FormUrlEncoded
    @POST("modiPass")
    Observable<IgnoreRepo> modifyPassword(@Field("data") String data);

    /**
     * Fetches a Qiniu upload token, parsed into QiniuTokenRepo.
     */
    @FormUrlEncoded
    @POST("getQiNiuToken")
    Observable<QiniuTokenRepo> getQiNiuToken(@Field("data") String data);

    /**
     * These three list calls differ only in endpoint and reply type: industries, majors and
     * schools.
     */
    @FormUrlEncoded
    @POST("getIndustryList")
    Observable<IndustryRepo> getIndustries(@Field("data") String data);

    @FormUrlEncoded
    @POST("getProfessionalList")
    Observable<MajorRepo> getMajors(@Field("data") String data);

    @FormUrlEncoded
    @POST("getSchoolList")
    Observable<SchoolRepo> getSchools(@Field("data") String data);
}
