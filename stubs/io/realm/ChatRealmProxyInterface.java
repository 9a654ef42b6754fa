// Stand-in for the interface Realm 0.88's annotation processor generates for database.Chat: its realmGet$/realmSet$ accessors.
package io.realm;

public interface ChatRealmProxyInterface {
    public int realmGet$auth();
    public void realmSet$auth(int value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$info();
    public void realmSet$info(String value);
    public String realmGet$messageId();
    public void realmSet$messageId(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$owner();
    public void realmSet$owner(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$you();
    public void realmSet$you(String value);
}
