/*
 * Opens the image picker from the hosting activity and tags the request, so its result can be told
 * apart from the left card's.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import com.renrato.superpei.util.ImagePicker;

/**
 * 认证的右卡片（工作或学历证明）：选一张照片（结果以 ImageSendEvent "UserAuthRight" 回到 CardImgBus）
 */
class RightCardClickListener implements View.OnClickListener {
    private final UserAuthFragment fragment;

    RightCardClickListener(UserAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImagePicker.pick(fragment.getActivity(), 2, "UserAuthRight");
    }
}
