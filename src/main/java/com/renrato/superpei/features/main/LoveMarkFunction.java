/*
 * RxJava mapping step over the main list. For each Love record stored in Realm under the logged-in
 * user's id, it sets iLoveYou to 1 on the users whose id equals that record's yourId. With nobody
 * logged in, the list passes through unchanged. The same list is returned, modified in place.
 */
package com.renrato.superpei.features.main;

import com.renrato.superpei.database.Love;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.main.model.MainUserModel;

import io.realm.Realm;

import java.util.List;

import rx.functions.Func1;

/**
 * 喜欢只存在本地直到下次启动上传，显示前按本地 Love 记录标记已喜欢的用户
 */
class LoveMarkFunction implements Func1<List<MainUserModel>, List<MainUserModel>> {

    LoveMarkFunction(MainActivity activity) {
    }

    @Override
    public List<MainUserModel> call(List<MainUserModel> users) {
        if (UserAction.isLogin()) {
            // Realm instances are bound to the thread that opens them, so this step opens and
            // closes its own instance.
            Realm realm = Realm.getDefaultInstance();
            List<Love> loves = realm.where(Love.class)
                    .equalTo("myId", UserAction.getUser().getUserId()).findAll();
            for (Love love : loves) {
                // The nested scan costs loves times users comparisons, and flags that are already
                // 1 are never reset.
                for (MainUserModel user : users) {
                    if (love.getYourId().equals(user.getUserId())) {
                        user.setiLoveYou(1);
                    }
                }
            }
            realm.close();
        }
        return users;
    }
}
