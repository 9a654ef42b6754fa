/*
 * Forwards a debounced click to the activity's clickButton. Butter Knife's base class ignores
 * further clicks until the view's posted re-enable runs.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of WebViewActivity$$ViewBinder: calls clickButton().
 */
class BackClickListener extends DebouncingOnClickListener {
    private final WebViewActivity target;

    BackClickListener(WebViewActivity$$ViewBinder binder, WebViewActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickButton();
    }
}
