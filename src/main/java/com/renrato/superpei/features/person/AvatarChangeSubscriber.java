/*
 * Handles the reply to an avatar change, closing the wait dialog first on success, failure or
 * error. Only code 0 shows the event's cropped bitmap in the avatar view and saves the returned
 * user, so the shown image and the stored profile change together. Otherwise a failure toast
 * appears and nothing is saved.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.CropPhotoEvent;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.util.ImagePicker;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 头像修改成功：显示新头像并保存用户
 */
class AvatarChangeSubscriber extends Subscriber<UserRepo> {
    private final ChangeUserInfoFragment fragment;
    private final CropPhotoEvent event;

    AvatarChangeSubscriber(ChangeUserInfoFragment fragment, CropPhotoEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onNext(UserRepo repo) {
        fragment.changeDialog.dismiss();
        if (repo.getCode() == 0) {
            ImagePicker.showImage(fragment.mAvatar, fragment.getActivity(), event.bitmap);
            UserAction.saveUser(repo.getData().getUser());
        } else {
            ToastUtil.show(fragment.getActivity(), "头像修改失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.changeDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), "头像修改失败");
    }

    @Override
    public void onCompleted() {
    }
}
