/*
 * Turns the list of uploaded photo keys into the submit request. It builds a map holding the
 * chosen verification type and the keys, encodes it with getUrl and posts it through PersonApi. An
 * empty key list is sent as-is.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.features.person.api.PersonApi;
import com.renrato.superpei.features.start.repo.BaseRepo;
import com.renrato.superpei.network.NetBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 提交认证申请：认证类型和上传的照片 key
 */
class AuthSubmitFunc implements Func1<ArrayList<String>, Observable<BaseRepo>> {
    private final int uploadType;

    AuthSubmitFunc(UserAuthFragment fragment, int uploadType) {
        this.uploadType = uploadType;
    }

    @Override
    public Observable<BaseRepo> call(ArrayList<String> keys) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uploadType", uploadType);
        map.put("images", keys);
        return NetBase.getInstance().create(PersonApi.class).submitAuth(NetBase.getUrl(map));
    }
}
