// Stand-in for the interface Realm 0.88's annotation processor generates for database.Industry: its realmGet$/realmSet$ accessors.
package io.realm;

public interface IndustryRealmProxyInterface {
    public String realmGet$fathercode();
    public void realmSet$fathercode(String value);
    public String realmGet$fatherdescription();
    public void realmSet$fatherdescription(String value);
    public String realmGet$fullcode();
    public void realmSet$fullcode(String value);
    public String realmGet$fulldescription();
    public void realmSet$fulldescription(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
