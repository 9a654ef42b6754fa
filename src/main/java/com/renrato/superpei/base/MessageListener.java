/*
 * Receives Easemob chat events and stores new online and offline messages through the application
 * while a user is logged in. It then reposts every event unchanged on the default EventBus so
 * screens can react.
 */
package com.renrato.superpei.base;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.renrato.superpei.database.UserAction;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 环信消息监听：新消息存入数据库后转发给各界面
 */
class MessageListener implements EMEventListener {
    private final SuperApplication app;

    MessageListener(SuperApplication app) {
        this.app = app;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // 旧版登录流程没有UserAction用户，这时不存库
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && UserAction.isLogin()) {
            app.saveMessage((EMMessage) event.getData());
        }
        if (event.getEvent() == EMNotifierEvent.Event.EventOfflineMessage && UserAction.isLogin()) {
            // Offline events carry a list of messages, so each one is saved in turn.
            for (EMMessage message : (List<EMMessage>) event.getData()) app.saveMessage(message);
        }
        // Posted for every event type, even when not logged in, so subscribers still receive
        // events that were not stored.
        EventBus.getDefault().post(event);
    }
}
