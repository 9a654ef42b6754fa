/*
 * Receives the result of a profile save. It closes modifyDialog whatever the outcome. On code 0 it
 * stores the returned user, posts a main-list refresh and finishes the hosting activity. Any other
 * code, or an error, shows a toast and leaves the page open so the user can try again.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.FinishEvent;
import com.renrato.superpei.event.UpdateMainListEvent;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 资料保存成功：保存用户、通知主界面刷新并关闭修改页
 */
class ChangeUserInfoSubscriber extends Subscriber<UserRepo> {
    private final ChangeUserInfoFragment fragment;

    ChangeUserInfoSubscriber(ChangeUserInfoFragment fragment, FinishEvent event) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserRepo repo) {
        fragment.modifyDialog.dismiss();
        if (repo.getCode() == 0) {
            UserAction.saveUser(repo.getData().getUser());
            EventBus.getDefault().post(new UpdateMainListEvent());
            ToastUtil.show(fragment.getActivity(), "修改成功");
            fragment.getActivity().finish();
        } else {
            ToastUtil.show(fragment.getActivity(), "修改失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.modifyDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), "请检查网络");
    }

    @Override
    public void onCompleted() {
    }
}
