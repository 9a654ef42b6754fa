// Stand-in for the interface Realm 0.88's annotation processor generates for database.School: its realmGet$/realmSet$ accessors.
package io.realm;

public interface SchoolRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
}
