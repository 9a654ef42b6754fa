// Stand-in for the interface Realm 0.88's annotation processor generates for database.UserImg: its realmGet$/realmSet$ accessors.
package io.realm;

public interface UserImgRealmProxyInterface {
    public String realmGet$imgUrl();
    public void realmSet$imgUrl(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
