/*
 * Binds BuyVipActivity's views from the given source and wires their click listeners, matching the
 * @Bind and @OnClick annotations on that activity. bind looks up each view with findRequiredView
 * and casts it to the field's type. For clickable views it then attaches a listener that holds
 * this binder and the target. unbind nulls the same eleven fields.
 */
package com.renrato.superpei.features.vip;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class BuyVipActivity$$ViewBinder<T extends BuyVipActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One View variable is reused for every view that needs both a field and a listener. It
        // always holds the view just found, so each setOnClickListener call lands on the matching
        // view.
        View view;
        // The description names both the field and the method, so a missing id fails with a
        // message pointing at what needs it. findRequiredView throws rather than returning null.
        view = finder.findRequiredView(source, R.id.mBackButton, "field 'mBackButton' and method 'clickBack'");
        target.mBackButton = finder.castView(view, R.id.mBackButton, "field 'mBackButton'");
        view.setOnClickListener(new BackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.mJoinButton, "field 'mJoinButton' and method 'clickBuy'");
        target.mJoinButton = finder.castView(view, R.id.mJoinButton, "field 'mJoinButton'");
        view.setOnClickListener(new BuyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.mAliPay, "field 'mAliPay' and method 'clickAliPay'");
        target.mAliPay = finder.castView(view, R.id.mAliPay, "field 'mAliPay'");
        view.setOnClickListener(new AliPayClickListener(this, target));
        view = finder.findRequiredView(source, R.id.mWeChatPay, "field 'mWeChatPay' and method 'clickWeChat'");
        target.mWeChatPay = finder.castView(view, R.id.mWeChatPay, "field 'mWeChatPay'");
        view.setOnClickListener(new WeChatClickListener(this, target));
        // The two payment-mark images, and later the two selection circles, get only fields and no
        // listener. The activity toggles their selected state from the click handlers of the rows
        // around them.
        target.mAliImage = finder.castView(finder.findRequiredView(source, R.id.mAliImage, "field 'mAliImage'"), R.id.mAliImage, "field 'mAliImage'");
        target.mWeChatImage = finder.castView(finder.findRequiredView(source, R.id.mWeChatImage, "field 'mWeChatImage'"), R.id.mWeChatImage, "field 'mWeChatImage'");
        view = finder.findRequiredView(source, R.id.mWebText, "field 'mWebText' and method 'clickWeb'");
        target.mWebText = finder.castView(view, R.id.mWebText, "field 'mWebText'");
        view.setOnClickListener(new WebClickListener(this, target));
        view = finder.findRequiredView(source, R.id.mYearLinear, "field 'mYearLinear' and method 'clickYearLinear'");
        target.mYearLinear = finder.castView(view, R.id.mYearLinear, "field 'mYearLinear'");
        view.setOnClickListener(new YearClickListener(this, target));
        view = finder.findRequiredView(source, R.id.mForeverLinear, "field 'mForeverLinear' and method 'clickForeverLinear'");
        target.mForeverLinear = finder.castView(view, R.id.mForeverLinear, "field 'mForeverLinear'");
        view.setOnClickListener(new ForeverClickListener(this, target));
        target.mYearCircle = finder.castView(finder.findRequiredView(source, R.id.mYearCircle, "field 'mYearCircle'"), R.id.mYearCircle, "field 'mYearCircle'");
        target.mForeverCircle = finder.castView(finder.findRequiredView(source, R.id.mForeverCircle, "field 'mForeverCircle'"), R.id.mForeverCircle, "field 'mForeverCircle'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; the listeners stay attached to the views.
        target.mBackButton = null;
        target.mJoinButton = null;
        target.mAliPay = null;
        target.mWeChatPay = null;
        target.mAliImage = null;
        target.mWeChatImage = null;
        target.mWebText = null;
        target.mYearLinear = null;
        target.mForeverLinear = null;
        target.mYearCircle = null;
        target.mForeverCircle = null;
    }
}
