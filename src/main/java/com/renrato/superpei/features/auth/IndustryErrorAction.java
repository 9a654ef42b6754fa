/*
 * Logs a failed industry-list request, throwable included, under the message getIndustryList, and
 * shows nothing to the user itself.
 */
package com.renrato.superpei.features.auth;

import com.orhanobut.logger.Logger;

import rx.functions.Action1;

/**
 * 行业列表获取失败时记录日志（提示由 IndustrySubscriber 在主线程给出）
 */
class IndustryErrorAction implements Action1<Throwable> {
    IndustryErrorAction(IndustryActivity activity) {
    }

    @Override
    public void call(Throwable throwable) {
        Logger.e(throwable, "getIndustryList");
    }
}
