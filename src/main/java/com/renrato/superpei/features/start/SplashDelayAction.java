/*
 * Runs as an RxJava action on a Long tick. Only when a user is logged in, it asks the Easemob
 * group and chat managers to load all groups and conversations.
 */
package com.renrato.superpei.features.start;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.renrato.superpei.database.UserAction;

import rx.functions.Action1;

/**
 * 启动页停留期间，已登录时加载环信的群组和会话
 */
class SplashDelayAction implements Action1<Long> {

    SplashDelayAction(SplashActivity activity) {
    }

    @Override
    public void call(Long aLong) {
        if (UserAction.isLogin()) {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        }
    }
}
