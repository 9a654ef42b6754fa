package com.renrato.superpei.Setting.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class SettingHistoryAdapter$ViewHolder$$ViewBinder<T extends SettingHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.btn_apply, "field 'apply'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.two_line, "field 'info'");
    target.info = finder.castView(view, R.id.two_line, "field 'info'");
  }

  @Override public void unbind(T target) {
    target.avator = null;
    target.apply = null;
    target.name = null;
    target.time = null;
    target.day = null;
    target.info = null;
  }
}
