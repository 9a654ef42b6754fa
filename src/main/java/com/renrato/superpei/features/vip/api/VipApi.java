/*
 * Declares the two membership calls as Retrofit form POSTs, each sending one JSON string in the
 * data field. super/pay returns a charge reply, and getInviteCode returns the invite code reply.
 */
package com.renrato.superpei.features.vip.api;

import com.renrato.superpei.features.vip.repo.ChargeRepo;
import com.renrato.superpei.features.vip.repo.InviteCodeRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 会员：创建支付、获取邀请码
 */
public interface VipApi {
    @FormUrlEncoded
    @POST("super/pay")
    Observable<ChargeRepo> createCharge(@Field("data") String data);

    @FormUrlEncoded
    @POST("getInviteCode")
    Observable<InviteCodeRepo> getInviteCode(@Field("data") String data);
}
