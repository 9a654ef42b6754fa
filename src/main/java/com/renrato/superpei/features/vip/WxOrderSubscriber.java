package com.renrato.superpei.features.vip;

/**
 * 微信下单成功后把 charge 交给 Ping++ 支付页（requestCode 1）
 */
class WxOrderSubscriber extends AlipayOrderSubscriber {

    /**
     * Success and failure handling are inherited unchanged; only the request code differs.
     */
    WxOrderSubscriber(BuyVipActivity activity) {
        super(activity, 1);
    }
}
