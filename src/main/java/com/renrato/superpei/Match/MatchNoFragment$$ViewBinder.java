/*
 * Connects a MatchNoFragment to its inflated layout. bind looks up three buttons by id, stores
 * them in the fragment's fields and sends their clicks to the matching fragment methods; unbind
 * clears those fields again.
 */
package com.renrato.superpei.Match;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class MatchNoFragment$$ViewBinder<T extends MatchNoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // the layout must contain all three buttons.
        view = finder.findRequiredView(source, R.id.btn_apply, "field 'mApplyButton' and method 'clickApplyButton'");
        target.mApplyButton = finder.<TextView>castView(view, R.id.btn_apply, "field 'mApplyButton'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap calls clickApplyButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickApplyButton();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mShareButton' and method 'clickShareButton'");
        target.mShareButton = finder.<TextView>castView(view, R.id.btn_share, "field 'mShareButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareButton();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_once_again, "field 'mOnceAgain' and method 'clickOnceAgain'");
        target.mOnceAgain = finder.<TextView>castView(view, R.id.btn_once_again, "field 'mOnceAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnceAgain();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment release its views once the layout is gone.
        target.mApplyButton = null;
        target.mShareButton = null;
        target.mOnceAgain = null;
    }
}
