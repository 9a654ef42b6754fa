/*
 * Handles the reply to a payment order request. On code 0 it starts the app's WXPayEntryActivity
 * with the charge JSON as an extra and waits for a result under the stored request code. A nonzero
 * code or a network error hides the loading dialog and shows a toast. The request code defaults to
 * 0; a subclass passes its own code so the activity's result handler can tell the flows apart.
 */
package com.renrato.superpei.features.vip;

import android.content.ComponentName;
import android.content.Intent;

import com.renrato.superpei.features.vip.repo.ChargeRepo;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 支付宝下单成功后把 charge 交给 Ping++ 支付页（requestCode 0，结果回到 onActivityResult；微信见 WxOrderSubscriber）
 */
class AlipayOrderSubscriber extends Subscriber<ChargeRepo> {
    private final BuyVipActivity activity;
    private final int requestCode;

    AlipayOrderSubscriber(BuyVipActivity activity) {
        this(activity, 0);
    }

    AlipayOrderSubscriber(BuyVipActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onNext(ChargeRepo repo) {
        if (repo.getCode() == 0) {
            Intent intent = new Intent();
            String packageName = activity.getPackageName();
            // The component name is built from the runtime package name, so the target activity
            // must be declared under that package's wxapi subpackage.
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", repo.getData().toString());
            activity.startActivityForResult(intent, requestCode);
        } else {
            // The dialog is dismissed only on failure; on success this subscriber leaves it
            // showing.
            activity.loadingDialog.dismiss();
            ToastUtil.show(activity, "支付失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity, "请检查网络");
    }

    @Override
    public void onCompleted() {
    }
}
