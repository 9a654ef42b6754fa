/*
 * Attaches a WebViewActivity's web view and its two buttons. bind finds each required view by id,
 * casts it into the activity's field and sets click listeners on the back arrow and dot button.
 * unbind then sets the three fields back to null.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
        View view = finder.findRequiredView(source, R.id.backarrow, "field 'mBackButton' and method 'clickButton'");
        target.mBackButton = finder.castView(view, R.id.backarrow, "field 'mBackButton'");
        // The listener is built from this binder and the target activity, and the dot button gets
        // the same treatment below.
        view.setOnClickListener(new BackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.dot_button, "field 'mDotButton' and method 'clickDotButton'");
        target.mDotButton = finder.castView(view, R.id.dot_button, "field 'mDotButton'");
        view.setOnClickListener(new DotClickListener(this, target));
    }

    /**
     * Only the fields are cleared; listeners added in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mBackButton = null;
        target.mDotButton = null;
    }
}
