/*
 * Binds the views of BuyVipActivity for ButterKnife. bind looks up each required view in source
 * and casts it into the matching activity field. Clickable views also get a
 * DebouncingOnClickListener that forwards the tap to the activity's click method. unbind later
 * clears the same eleven fields.
 */
package com.renrato.superpei.Vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

/**
 * Pairs each layout id with a field of the target activity, and with a click method where one
 * applies; the description strings name both for error messages.
 */
public class BuyVipActivity$$ViewBinder<T extends BuyVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener must be attached right after its own lookup,
    // before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBack'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    // The debouncing listener suppresses rapid repeated clicks, so clickBack cannot fire twice
    // from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mJoinButton' and method 'clickBuy'");
    target.mJoinButton = finder.castView(view, R.id.btn_buy, "field 'mJoinButton'");
    // Forwards to clickBuy, which starts a network request; debouncing keeps a double tap from
    // sending two payment requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'mAliPay' and method 'clickAliPay'");
    target.mAliPay = finder.castView(view, R.id.ali_pay, "field 'mAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAliPay();
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_pay, "field 'mWeChatPay' and method 'clickWeChat'");
    target.mWeChatPay = finder.castView(view, R.id.wechat_pay, "field 'mWeChatPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeChat();
      }
    });
    // The two channel images and, below, the two plan circles get no listener; only their selected
    // state is changed by the click methods.
    view = finder.findRequiredView(source, R.id.ali_image, "field 'mAliImage'");
    target.mAliImage = finder.castView(view, R.id.ali_image, "field 'mAliImage'");
    view = finder.findRequiredView(source, R.id.wechat_image, "field 'mWeChatImage'");
    target.mWeChatImage = finder.castView(view, R.id.wechat_image, "field 'mWeChatImage'");
    view = finder.findRequiredView(source, R.id.tv_web, "field 'mWebText' and method 'clickWeb'");
    target.mWebText = finder.castView(view, R.id.tv_web, "field 'mWebText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeb();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_year, "field 'mYearLinear' and method 'clickYearLinear'");
    target.mYearLinear = finder.castView(view, R.id.linear_year, "field 'mYearLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYearLinear();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_forever, "field 'mForeverLinear' and method 'clickForeverLinear'");
    target.mForeverLinear = finder.castView(view, R.id.linear_forever, "field 'mForeverLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForeverLinear();
      }
    });
    view = finder.findRequiredView(source, R.id.year_circle, "field 'mYearCircle'");
    target.mYearCircle = finder.castView(view, R.id.year_circle, "field 'mYearCircle'");
    view = finder.findRequiredView(source, R.id.forever_circle, "field 'mForeverCircle'");
    target.mForeverCircle = finder.castView(view, R.id.forever_circle, "field 'mForeverCircle'");
  }

  @Override
  public void unbind(T target) {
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
