/*
 * Declares four Retrofit form POSTs, one per endpoint name. Each sends the encoded request as a
 * single field named "data" and emits its parsed reply type as an RxJava Observable.
 */
package com.renrato.superpei.features.main.api;

import com.renrato.superpei.features.main.repo.CompanyRepo;
import com.renrato.superpei.features.main.repo.EmployeesRepo;
import com.renrato.superpei.features.main.repo.MainListRepo;
import com.renrato.superpei.features.main.repo.NowRepo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 主页、公司与动态接口
 */
public interface CompanyService {

    @FormUrlEncoded @POST("getMainData")
    Observable<MainListRepo> getMainData(@Field("data") String data);

    @FormUrlEncoded @POST("getCompanyEmployees")
    Observable<EmployeesRepo> getCompanyEmployees(@Field("data") String data);

    @FormUrlEncoded @POST("getNowList")
    Observable<NowRepo> getNowList(@Field("data") String data);

    @FormUrlEncoded @POST("getCompany")
    Observable<CompanyRepo> getCompany(@Field("data") String data);
}
