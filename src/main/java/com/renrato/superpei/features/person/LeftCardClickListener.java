/*
 * Opens the image picker from the hosting activity and tags the request, so its result can be told
 * apart from the right card's.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import com.renrato.superpei.util.ImagePicker;

/**
 * 认证的左卡片（身份证、工作或学历证明）：选一张照片（结果以 ImageSendEvent "UserAuthLeft" 回到 CardImgBus）
 */
class LeftCardClickListener implements View.OnClickListener {
    private final UserAuthFragment fragment;

    LeftCardClickListener(UserAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImagePicker.pick(fragment.getActivity(), 2, "UserAuthLeft");
    }
}
