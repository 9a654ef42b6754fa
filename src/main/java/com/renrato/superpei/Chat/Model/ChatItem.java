/*
 * Carries one chat row's data together with the EMMessage it was built from. Every field is fixed
 * at construction except status, which setStatus can change so a row moves from sending to sent or
 * failed without being rebuilt.
 */
package com.renrato.superpei.Chat.Model;

import android.net.Uri;

import com.easemob.chat.EMMessage;

/**
 * 聊天列表的一行: flag 1 对方(左), 2 自己(右); status 0 发送中, 1 成功, 2 失败
 */
public class ChatItem {
    private Uri imageUri;
    private String nowTime;
    private String body;
    private int flag;
    private String name;
    private int status;
    private String id;
    /**
     * The library message behind the row, returned by getMessage for callers that need more than
     * the copied fields.
     */
    private EMMessage message;

    public ChatItem(Uri imageUri, String nowTime, String body, int flag, String name, int status, String id, EMMessage message) {
        this.imageUri = imageUri;
        this.nowTime = nowTime;
        this.body = body;
        this.flag = flag;
        this.name = name;
        this.status = status;
        this.id = id;
        this.message = message;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getBody() {
        return body;
    }

    public int getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public EMMessage getMessage() {
        return message;
    }
}
