/*
 * Second step of the album add: turns the key emitted by the upload into an updateImg request and
 * passes on the reply that carries the updated user.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.person.api.PersonApi;
import com.renrato.superpei.network.NetBase;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 上传完成后把图片加入相册（addOrRemove 1 = 添加）
 */
class ImgResultFunc implements Func1<String, Observable<UserRepo>> {
    ImgResultFunc(ChangeUserInfoFragment fragment) {
    }

    @Override
    public Observable<UserRepo> call(String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("imageView", key);
        map.put("addOrRemove", 1);
        return NetBase.getInstance().create(PersonApi.class).updateImg(NetBase.getUrl(map));
    }
}
