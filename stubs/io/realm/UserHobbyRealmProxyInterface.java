// Stand-in for the interface Realm 0.88's annotation processor generates for database.UserHobby: its realmGet$/realmSet$ accessors.
package io.realm;

public interface UserHobbyRealmProxyInterface {
    public String realmGet$hobby();
    public void realmSet$hobby(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
