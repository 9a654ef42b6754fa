/*
 * Holds one chat message as a Realm model with ten fields. Each field is read and written only
 * inside its own realmGet$/realmSet$ pair. The public getters and setters call that pair and never
 * touch the field. Because of this, a subclass implementing ChatRealmProxyInterface can override
 * the pair, and every public accessor then follows the override. No method checks its input: null
 * strings are stored as given, and auth, the only primitive field, reads 0 until it is set.
 */
package com.renrato.superpei.database;

import io.realm.RealmObject;
import io.realm.ChatRealmProxyInterface;

/*
* 聊天数据库表
* */
public class Chat extends RealmObject implements ChatRealmProxyInterface {
    private String userId;//用户id
    private String messageId;//消息Id
    /**
     * auth is a primitive int, so it can never be null. A new Chat reports 0 from getAuth until
     * setAuth runs.
     */
    private int auth;
    private String info;
    /**
     * time is kept as a String, not a number or date. This class never parses, validates or
     * compares it.
     */
    private String time;
    private String body;//消息体
    /**
     * you and userId are both plain Strings. Nothing here requires them to differ or to be
     * non-null.
     */
    private String you;//对方id
    private String owner;//消息归属哪一个项目
    private String avatar;//头像地址
    private String nickname;//昵称

    /**
     * Getters go through realmGet$ rather than reading the field, so any override of a realmGet$
     * method is seen by every caller of the getter.
     */
    public int getAuth() {
        return realmGet$auth();
    }
    public String getAvatar() {
        return realmGet$avatar();
    }
    public String getBody() {
        return realmGet$body();
    }
    public String getInfo() {
        return realmGet$info();
    }
    public String getMessageId() {
        return realmGet$messageId();
    }
    public String getNickname() {
        return realmGet$nickname();
    }
    public String getOwner() {
        return realmGet$owner();
    }
    public String getTime() {
        return realmGet$time();
    }
    public String getUserId() {
        return realmGet$userId();
    }
    public String getYou() {
        return realmGet$you();
    }

    /**
     * The realmGet$/realmSet$ pairs below are the only code that reads or writes the fields
     * directly. Each one is a bare return or assignment.
     */
    @Override
    public int realmGet$auth() {
        return auth;
    }
    @Override
    public void realmSet$auth(int auth) {
        this.auth = auth;
    }
    @Override
    public String realmGet$avatar() {
        return avatar;
    }
    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }
    @Override
    public String realmGet$body() {
        return body;
    }
    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }
    @Override
    public String realmGet$info() {
        return info;
    }
    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }
    @Override
    public String realmGet$messageId() {
        return messageId;
    }
    @Override
    public void realmSet$messageId(String messageId) {
        this.messageId = messageId;
    }
    @Override
    public String realmGet$nickname() {
        return nickname;
    }
    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }
    @Override
    public String realmGet$owner() {
        return owner;
    }
    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }
    @Override
    public String realmGet$time() {
        return time;
    }
    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }
    @Override
    public String realmGet$userId() {
        return userId;
    }
    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
    @Override
    public String realmGet$you() {
        return you;
    }
    @Override
    public void realmSet$you(String you) {
        this.you = you;
    }
    /**
     * Setters forward to realmSet$ for the same reason getters forward to realmGet$. A null
     * argument, or a repeated value, is stored unchanged with no check.
     */
    public void setAuth(int auth) {
        realmSet$auth(auth);
    }
    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }
    public void setBody(String body) {
        realmSet$body(body);
    }
    public void setInfo(String info) {
        realmSet$info(info);
    }
    public void setMessageId(String messageId) {
        realmSet$messageId(messageId);
    }
    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }
    public void setOwner(String owner) {
        realmSet$owner(owner);
    }
    public void setTime(String time) {
        realmSet$time(time);
    }
    public void setUserId(String userId) {
        realmSet$userId(userId);
    }
    public void setYou(String you) {
        realmSet$you(you);
    }
}
