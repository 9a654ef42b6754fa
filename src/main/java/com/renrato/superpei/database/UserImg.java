/*
 * Stores one album image entry, a userId String and an imgUrl String, as a Realm model. Rows of
 * this type fill the imageviewList of User. Each public accessor forwards to its
 * realmGet$/realmSet$ method, and only that method reads or writes the field. Neither value is
 * validated.
 */
package com.renrato.superpei.database;

import io.realm.RealmObject;
import io.realm.UserImgRealmProxyInterface;

/*
* 用户相册
* */
public class UserImg extends RealmObject implements UserImgRealmProxyInterface {
    private String userId;//用户id
    /**
     * imgUrl is kept as given. Nothing here checks that it is non-empty or well formed.
     */
    private String imgUrl;

    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    @Override
    public String realmGet$imgUrl() {
        return imgUrl;
    }

    @Override
    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public void setImgUrl(String imgUrl) {
        realmSet$imgUrl(imgUrl);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }
}
