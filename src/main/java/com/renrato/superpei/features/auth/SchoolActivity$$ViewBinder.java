/*
 * Binds SchoolActivity's back button, search field and list from a view source. Only the back
 * button gets a debouncing click listener, which forwards to clickBack. unbind nulls all three
 * fields that bind sets, so bind must run before the activity uses them.
 */
package com.renrato.superpei.features.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.view.ClearEditText;

public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, 2131689647, "field \'mButtonBack\' and method \'clickBack\'");
        target.mButtonBack = (ImageView) finder.castView(view, 2131689647, "field \'mButtonBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        // The search field and the list are plain fields; the activity attaches its own text
        // watcher and adapter after binding.
        target.mEditText = (ClearEditText) finder.castView(finder.findRequiredView(source, 2131689704, "field \'mEditText\'"), 2131689704, "field \'mEditText\'");
        target.mRecycleView = (RecyclerView) finder.castView(finder.findRequiredView(source, 2131689705, "field \'mRecycleView\'"), 2131689705, "field \'mRecycleView\'");
    }

    @Override
    public void unbind(T target) {
        target.mButtonBack = null;
        target.mEditText = null;
        target.mRecycleView = null;
    }
}
