/*
 * On a successful response, saves the returned user through UserAction and starts a chat login
 * with its phone and password; the static helper also serves RegisterSubscriber after
 * registration.
 */
package com.renrato.superpei.features.auth;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.renrato.superpei.database.User;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.auth.repo.UserRepo;

import rx.functions.Action1;

/**
 * 登录成功（后台线程）：保存用户并登录环信；注册成功时也用 saveAndLogin
 */
class LoginSuccessCallback implements Action1<UserRepo> {
    private final AuthMainActivity activity;

    LoginSuccessCallback(AuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(UserRepo repo) {
        // Non-zero codes leave local state and the chat session untouched.
        if (repo.getCode() != 0) {
            return;
        }
        saveAndLogin(repo.getData().getUser());
    }

    /**
     * 保存登录用户，并以手机号和密码登录环信
     */
    static void saveAndLogin(User user) {
        // Saved before the chat login starts, so the user is stored whatever that login's outcome.
        UserAction.saveUser(user);
        // Results arrive through the callback; only success has an effect, loading the stored
        // conversations.
        EMChatManager.getInstance().login(user.getPhone(), user.getPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMChatManager.getInstance().loadAllConversations();
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
