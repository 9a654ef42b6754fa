/*
 * Receives the user record and copies its identity, career and academic verification statuses into
 * the fragment's fields. It then redraws only the career view, index 1. A non-zero code and a
 * request error both show the same failure toast and leave the fields as they were.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.database.User;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 取得用户的三项认证状态（-1未填写 0审核中 1通过 2失败），刷新当前的工作认证页
 */
class AuthStatusSubscriber extends Subscriber<UserRepo> {
    private final UserAuthFragment fragment;

    AuthStatusSubscriber(UserAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserRepo repo) {
        if (repo.getCode() == 0) {
            User user = repo.getData().getUser();
            fragment.identityStatus = user.getIdentityAuth();
            fragment.companyStatus = user.getCareerAuth();
            fragment.eduStatus = user.getAcademicAuth();
            fragment.updateAuthView(1, fragment.companyStatus);
        } else {
            ToastUtil.show(fragment.getActivity(), "获取认证状态失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(fragment.getActivity(), "获取认证状态失败");
    }

    @Override
    public void onCompleted() {
    }
}
