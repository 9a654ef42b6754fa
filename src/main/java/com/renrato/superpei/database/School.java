/*
 * Holds one school entry as a Realm model with four String fields: id, uid, name and province. The
 * public getters and setters forward to realmGet$/realmSet$ methods, and only those methods read
 * or write the fields. An override in a class implementing SchoolRealmProxyInterface therefore
 * applies to every accessor.
 */
package com.renrato.superpei.database;

import io.realm.RealmObject;
import io.realm.SchoolRealmProxyInterface;

/*
* 学校表
* */
public class School extends RealmObject implements SchoolRealmProxyInterface {
    /**
     * id and uid are separate Strings that are stored independently. Nothing here keeps them in
     * step or requires either to be unique or non-null.
     */
    private String id;//id
    private String uid;//学校uid
    private String name;//学校名称
    private String province;//所在省

    public String getId() {
        return realmGet$id();
    }
    public String getName() {
        return realmGet$name();
    }
    public String getProvince() {
        return realmGet$province();
    }
    public String getUid() {
        return realmGet$uid();
    }

    /**
     * Plain field reads and writes with no validation.
     */
    @Override
    public String realmGet$id() {
        return id;
    }
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
    @Override
    public String realmGet$name() {
        return name;
    }
    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
    @Override
    public String realmGet$province() {
        return province;
    }
    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }
    @Override
    public String realmGet$uid() {
        return uid;
    }
    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
    /**
     * Setters forward to realmSet$ and store null or empty values as given.
     */
    public void setId(String id) {
        realmSet$id(id);
    }
    public void setName(String name) {
        realmSet$name(name);
    }
    public void setProvince(String province) {
        realmSet$province(province);
    }
    public void setUid(String uid) {
        realmSet$uid(uid);
    }
}
