/*
 * Retrofit interface with two form-encoded POSTs, each sending one "data" string and answered with
 * a HasMoreRepo Observable. sendInvite creates an invite, and updateInvite changes an existing
 * one.
 */
package com.renrato.superpei.features.invite.api;

import com.renrato.superpei.features.invite.repo.HasMoreRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 约见接口：发起约见；同意/拒绝/取消/评价一次约见
 */
public interface InviteApi {

    @FormUrlEncoded @POST("sendInvite")
    Observable<HasMoreRepo> sendInvite(@Field("data") String data);

    /**
     * AcceptClickListener.submit calls this with a map of meetId, action and text.
     */
    @FormUrlEncoded @POST("updateInvite")
    Observable<HasMoreRepo> updateInvite(@Field("data") String data);
}
