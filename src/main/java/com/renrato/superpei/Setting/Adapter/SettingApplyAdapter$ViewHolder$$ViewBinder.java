package com.renrato.superpei.Setting.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class SettingApplyAdapter$ViewHolder$$ViewBinder<T extends SettingApplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'yesButton'");
    target.yesButton = finder.castView(view, R.id.btn_yes, "field 'yesButton'");
    view = finder.findRequiredView(source, R.id.btn_no, "field 'noButton'");
    target.noButton = finder.castView(view, R.id.btn_no, "field 'noButton'");
    view = finder.findRequiredView(source, R.id.apply_text, "field 'applyText'");
    target.applyText = finder.castView(view, R.id.apply_text, "field 'applyText'");
  }

  @Override public void unbind(T target) {
    target.avator = null;
    target.name = null;
    target.yesButton = null;
    target.noButton = null;
    target.applyText = null;
  }
}
