/*
 * Binds the eight views of a challenge list row into a ChallengeAdapter.ViewHolder. bind looks up
 * each id in the given source, casts it to the field's type and stores it. unbind sets the same
 * fields back to null. The ViewHolder constructor reaches this class through ButterKnife.bind.
 */
package com.renrato.superpei.SuperChallenge.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class ChallengeAdapter$ViewHolder$$ViewBinder<T extends ChallengeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // every id here must exist in the row layout. castView likewise names the field if the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.xingzuo, "field 'xingzuo'");
    target.xingzuo = finder.castView(view, R.id.xingzuo, "field 'xingzuo'");
    view = finder.findRequiredView(source, R.id.onlineNum, "field 'onlineNum'");
    target.onlineNum = finder.castView(view, R.id.onlineNum, "field 'onlineNum'");
    view = finder.findRequiredView(source, R.id.pic_url, "field 'pic_url'");
    target.pic_url = finder.castView(view, R.id.pic_url, "field 'pic_url'");
    view = finder.findRequiredView(source, R.id.iconUrl, "field 'iconUrl'");
    target.iconUrl = finder.castView(view, R.id.iconUrl, "field 'iconUrl'");
  }

  /**
   * Clears exactly the eight fields that bind sets, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.nickname = null;
    target.age = null;
    target.height = null;
    target.area = null;
    target.xingzuo = null;
    target.onlineNum = null;
    target.pic_url = null;
    target.iconUrl = null;
  }
}
