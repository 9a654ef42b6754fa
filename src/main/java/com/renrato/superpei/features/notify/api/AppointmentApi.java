package com.renrato.superpei.features.notify.api;

import com.renrato.superpei.features.notify.repo.AppointmentRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 约见列表接口
 */
public interface AppointmentApi {

    /**
     * Like CompanyService, this posts a single form field named data.
     */
    @FormUrlEncoded @POST("getAppointmentList")
    Observable<AppointmentRepo> getAppointmentList(@Field("data") String data);
}
