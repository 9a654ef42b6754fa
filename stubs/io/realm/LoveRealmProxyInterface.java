// Stand-in for the interface Realm 0.88's annotation processor generates for database.Love: its realmGet$/realmSet$ accessors.
package io.realm;

public interface LoveRealmProxyInterface {
    public String realmGet$myId();
    public void realmSet$myId(String value);
    public String realmGet$yourId();
    public void realmSet$yourId(String value);
}
