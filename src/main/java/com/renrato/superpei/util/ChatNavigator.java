/*
 * Helpers for chat navigation. saveChatUser writes a chat partner's profile into an intent under
 * fixed keys, and startInvite launches the invite activity with a user id.
 */
package com.renrato.superpei.util;

import android.content.Context;
import android.content.Intent;

import com.renrato.superpei.features.invite.InviteActivity;

/**
 * 聊天、约见界面跳转帮助类
 */
public class ChatNavigator {

    /**
     * 把聊天对象的资料放入聊天界面的Intent
     */
    public static void saveChatUser(Intent intent, String avatar, String phone, String nickname, String info, int auth, String userId) {
        // The receiving screen must read these exact keys. auth is stored as an int extra and the
        // rest as strings.
        intent.putExtra("avatar", avatar);
        intent.putExtra("phone", phone);
        intent.putExtra("nickname", nickname);
        intent.putExtra("info", info);
        intent.putExtra("auth", auth);
        intent.putExtra("userId", userId);
    }

    public static void startInvite(Context context, String userId) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}
