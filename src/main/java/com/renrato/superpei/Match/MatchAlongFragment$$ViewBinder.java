/*
 * Wires MatchAlongFragment's six preference controls and its back control to their layout views.
 * For each id, bind finds the view in the source, casts it to the field's declared type, and
 * attaches a debounced click listener that calls the matching fragment method. unbind only clears
 * the seven fields and leaves the listeners on the views. bind needs the inflated layout, because
 * every lookup is required.
 */
package com.renrato.superpei.Match;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class MatchAlongFragment$$ViewBinder<T extends MatchAlongFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused; each block finds, casts and hooks one view before moving on to the
    // next.
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_distance, "field 'mDistanceButton' and method 'clickDistanceButton'");
    // castView converts the view to the field's type, LinearLayout here, and fails with the given
    // text if the layout uses another widget type.
    target.mDistanceButton = finder.castView(view, R.id.btn_distance, "field 'mDistanceButton'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // clickDistanceButton once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDistanceButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_constellation, "field 'mConstellationButton' and method 'clickConstellationButton'");
    target.mConstellationButton = finder.castView(view, R.id.btn_constellation, "field 'mConstellationButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConstellationButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_height, "field 'mHeightButton' and method 'clickHeightButton'");
    target.mHeightButton = finder.castView(view, R.id.btn_height, "field 'mHeightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeightButton();
      }
    });
    // From here the targets are RelativeLayout fields, so the layout must use that widget type for
    // these ids.
    view = finder.findRequiredView(source, R.id.btn_yanzhi, "field 'mYanzhiButton' and method 'clickYanzhiButton'");
    target.mYanzhiButton = finder.castView(view, R.id.btn_yanzhi, "field 'mYanzhiButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYanzhiButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shouru, "field 'mShouruButton' and method 'clickShouruButton'");
    target.mShouruButton = finder.castView(view, R.id.btn_shouru, "field 'mShouruButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShouruButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_xueli, "field 'mXueliButton' and method 'clickXueliButton'");
    target.mXueliButton = finder.castView(view, R.id.btn_xueli, "field 'mXueliButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickXueliButton();
      }
    });
    // The back control is a TextView; its click calls clickFanhuiButton rather than any preference
    // handler.
    view = finder.findRequiredView(source, R.id.btn_fanhui, "field 'mFanhuiButton' and method 'clickFanhuiButton'");
    target.mFanhuiButton = finder.castView(view, R.id.btn_fanhui, "field 'mFanhuiButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFanhuiButton();
      }
    });
  }

  /**
   * Clears only the field references; the click listeners stay on the views and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mDistanceButton = null;
    target.mConstellationButton = null;
    target.mHeightButton = null;
    target.mYanzhiButton = null;
    target.mShouruButton = null;
    target.mXueliButton = null;
    target.mFanhuiButton = null;
  }
}
