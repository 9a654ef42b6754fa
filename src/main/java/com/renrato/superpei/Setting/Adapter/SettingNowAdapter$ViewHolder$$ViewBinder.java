package com.renrato.superpei.Setting.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class SettingNowAdapter$ViewHolder$$ViewBinder<T extends SettingNowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.btn_chat, "field 'chat'");
    target.chat = finder.castView(view, R.id.btn_chat, "field 'chat'");
  }

  @Override public void unbind(T target) {
    target.avator = null;
    target.name = null;
    target.time = null;
    target.chat = null;
  }
}
