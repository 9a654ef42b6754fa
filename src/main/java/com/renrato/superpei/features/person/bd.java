package com.renrato.superpei.features.person;

import android.view.View;

import com.renrato.superpei.util.ImagePicker;

/**
 * 学历证明左卡片：选一张照片（结果以 ImageSendEvent "UserAuthLeft" 回到 CardImgBus）
 */
class bd implements View.OnClickListener {
    private final UserAuthFragment fragment;

    bd(UserAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImagePicker.pick(fragment.getActivity(), 2, "UserAuthLeft");
    }
}
