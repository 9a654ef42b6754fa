/*
 * Second step of the avatar change: turns the key emitted by the upload into an updateUserIcon
 * request and passes on that request's Observable, so the server's reply with the updated user
 * continues down the chain.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.person.api.PersonApi;
import com.renrato.superpei.network.NetBase;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 上传完成后更新头像
 */
class AvatarResultFunc implements Func1<String, Observable<UserRepo>> {
    AvatarResultFunc(ChangeUserInfoFragment fragment) {
    }

    @Override
    public Observable<UserRepo> call(String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userIcon", key);
        return NetBase.getInstance().create(PersonApi.class).updateUserIcon(NetBase.getUrl(map));
    }
}
