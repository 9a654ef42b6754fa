/*
 * Stores one hobby entry, a userId String and a hobby String, as a Realm model. Rows of this type
 * fill the hobbies list of User. The public getters and setters forward to realmGet$/realmSet$
 * methods, and only those methods touch the fields, so an override of them applies to every
 * caller. Neither field is checked for null or duplicates.
 */
package com.renrato.superpei.database;

import io.realm.RealmObject;
import io.realm.UserHobbyRealmProxyInterface;

/*
* 兴趣
* */
public class UserHobby extends RealmObject implements UserHobbyRealmProxyInterface {
    private String userId;//用户id

    /**
     * hobby is free text. This class keeps no list of allowed values.
     */
    private String hobby;//用户所喜欢的项目

    public String getHobby() {
        return realmGet$hobby();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    @Override
    public String realmGet$hobby() {
        return hobby;
    }

    @Override
    public void realmSet$hobby(String hobby) {
        this.hobby = hobby;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public void setHobby(String hobby) {
        realmSet$hobby(hobby);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }
}
