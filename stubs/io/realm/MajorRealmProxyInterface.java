// Stand-in for the interface Realm 0.88's annotation processor generates for database.Major: its realmGet$/realmSet$ accessors.
package io.realm;

public interface MajorRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$professionalName();
    public void realmSet$professionalName(String value);
    public String realmGet$subject();
    public void realmSet$subject(String value);
}
