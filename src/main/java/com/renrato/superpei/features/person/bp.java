package com.renrato.superpei.features.person;

import android.view.View;

import com.renrato.superpei.util.ImagePicker;

/**
 * 工作证明左卡片：选一张照片（结果以 ImageSendEvent "UserAuthLeft" 回到 CardImgBus）
 */
class bp implements View.OnClickListener {
    private final UserAuthFragment fragment;

    bp(UserAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImagePicker.pick(fragment.getActivity(), 2, "UserAuthLeft");
    }
}
