/*
 * Holds one group member's avatar Uri, display name and user ID; the constructor sets them once
 * and the getters only read them, as HorListAdapter does for the avatar and name.
 */
package com.renrato.superpei.Chat.Model;

import android.net.Uri;

/**
 * 群成员: 头像, 昵称, 用户ID
 */
public class ChatHallModel {
    private Uri userIcon;
    private String userName;
    private String userId;

    public ChatHallModel(Uri userIcon, String userName, String userId) {
        this.userIcon = userIcon;
        this.userName = userName;
        this.userId = userId;
    }

    public Uri getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
