/*
 * Wires an AlongActivity to its content view. bind looks up three list views, a back button, three
 * section containers and an error layout by id and stores them in the activity's fields. It also
 * sends clicks on the back button and the error layout to clickBackButton and clickErrorLayout.
 * unbind sets all eight fields back to null.
 */
package com.renrato.superpei.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.Common.View.MyListView;
import com.renrato.superpei.R;

public class AlongActivity$$ViewBinder<T extends AlongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description when the id is missing, so the
        // activity's layout must contain all eight views.
        view = finder.findRequiredView(source, R.id.apply_long, "field 'mApplyList'");
        target.mApplyList = finder.<MyListView>castView(view, R.id.apply_long, "field 'mApplyList'");
        view = finder.findRequiredView(source, R.id.now_along, "field 'mNowList'");
        target.mNowList = finder.<MyListView>castView(view, R.id.now_along, "field 'mNowList'");
        view = finder.findRequiredView(source, R.id.history_along, "field 'mHistoryList'");
        target.mHistoryList = finder.<MyListView>castView(view, R.id.history_along, "field 'mHistoryList'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
        target.mBackButton = finder.<ImageView>castView(view, R.id.btn_back, "field 'mBackButton'");
        // Debounced, so a double tap on back calls clickBackButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackButton();
            }
        });
        view = finder.findRequiredView(source, R.id.zhengzai_linear, "field 'mZhengzaiLinear'");
        target.mZhengzaiLinear = finder.<LinearLayout>castView(view, R.id.zhengzai_linear, "field 'mZhengzaiLinear'");
        view = finder.findRequiredView(source, R.id.lishi_linear, "field 'mLishiLinear'");
        target.mLishiLinear = finder.<LinearLayout>castView(view, R.id.lishi_linear, "field 'mLishiLinear'");
        view = finder.findRequiredView(source, R.id.yanchang_linear, "field 'mYanchangLinear'");
        target.mYanchangLinear = finder.<LinearLayout>castView(view, R.id.yanchang_linear, "field 'mYanchangLinear'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'clickErrorLayout'");
        target.mErrorLayout = finder.<LinearLayout>castView(view, R.id.error_layout, "field 'mErrorLayout'");
        // Tapping the error layout retries the load; the debounce keeps a double tap from starting
        // two requests in the same moment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickErrorLayout();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Must stay in step with bind: every field set there is cleared here.
        target.mApplyList = null;
        target.mNowList = null;
        target.mHistoryList = null;
        target.mBackButton = null;
        target.mZhengzaiLinear = null;
        target.mLishiLinear = null;
        target.mYanchangLinear = null;
        target.mErrorLayout = null;
    }
}
