/*
 * Ends the submit chain by dismissing the progress dialog on every outcome. Only code 0 marks the
 * submitted item as under review (0) and redraws that item's view. Type 0 maps to identity, 1 to
 * career and any other value to academic; for example, type 2 sets eduStatus to 0.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.features.start.repo.BaseRepo;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 认证提交成功后该项变为审核中
 */
class AuthSubmitSubscriber extends Subscriber<BaseRepo> {
    private final UserAuthFragment fragment;
    private final int type;

    AuthSubmitSubscriber(UserAuthFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onNext(BaseRepo repo) {
        fragment.progressDialog.dismiss();
        if (repo.getCode() == 0) {
            if (type == 0) {
                fragment.identityStatus = 0;
            } else if (type == 1) {
                fragment.companyStatus = 0;
            } else {
                fragment.eduStatus = 0;
            }
            fragment.updateAuthView(type, 0);
            ToastUtil.show(fragment.getActivity(), "提交成功");
        } else {
            ToastUtil.show(fragment.getActivity(), "提交失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.progressDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), "提交失败");
    }

    @Override
    public void onCompleted() {
    }
}
