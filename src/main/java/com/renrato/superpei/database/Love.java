/*
 * Records one pairing of two String ids, myId and yourId, as a Realm model. The public accessors
 * forward to realmGet$/realmSet$ methods that read or write the fields. This class does not reject
 * duplicate pairs, null ids, or a row whose two ids are equal.
 */
package com.renrato.superpei.database;

import io.realm.RealmObject;
import io.realm.LoveRealmProxyInterface;

/*
* 喜欢
* */
public class Love extends RealmObject implements LoveRealmProxyInterface {
    private String myId;//我的id
    private String yourId;//喜欢对象的id

    public String getMyId() {
        return realmGet$myId();
    }
    public String getYourId() {
        return realmGet$yourId();
    }

    @Override
    public String realmGet$myId() {
        return myId;
    }
    @Override
    public void realmSet$myId(String myId) {
        this.myId = myId;
    }
    @Override
    public String realmGet$yourId() {
        return yourId;
    }
    @Override
    public void realmSet$yourId(String yourId) {
        this.yourId = yourId;
    }
    public void setMyId(String myId) {
        realmSet$myId(myId);
    }
    public void setYourId(String yourId) {
        realmSet$yourId(yourId);
    }
}
