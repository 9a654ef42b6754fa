/*
 * Binds ChatHistoryActivity's views and clicks: the history list and page text are looked up, cast
 * and stored. The left and right arrows are stored and also call clickLeftButton and
 * clickRightButton. The back button gets only a listener that calls clickBackButton. Every
 * listener is a DebouncingOnClickListener, which ignores further clicks until the main thread has
 * handled the first.
 */
package com.renrato.superpei.Chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class ChatHistoryActivity$$ViewBinder<T extends ChatHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.history_list, "field 'mHistoryList'");
        target.mHistoryList = finder.castView(view, R.id.history_list, "field 'mHistoryList'");
        view = finder.findRequiredView(source, R.id.tv_page, "field 'mPageText'");
        target.mPageText = finder.castView(view, R.id.tv_page, "field 'mPageText'");
        view = finder.findRequiredView(source, R.id.left_button, "field 'mLeftButton' and method 'clickLeftButton'");
        target.mLeftButton = finder.castView(view, R.id.left_button, "field 'mLeftButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickLeftButton();
            }
        });
        view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton' and method 'clickRightButton'");
        target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickRightButton();
            }
        });
        // No field is kept for the back button, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'clickBackButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickBackButton();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.mHistoryList = null;
        target.mPageText = null;
        target.mLeftButton = null;
        target.mRightButton = null;
    }
}
