/*
 * Declares a Retrofit form POST to uploadLovers that sends one data field and emits the parsed
 * reply envelope as an Observable.
 */
package com.renrato.superpei.features.start.api;

import com.renrato.superpei.features.start.repo.BaseRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface LoverApi {
    @FormUrlEncoded
    @POST("uploadLovers")
    Observable<BaseRepo> uploadLovers(@Field("data") String data);
}
