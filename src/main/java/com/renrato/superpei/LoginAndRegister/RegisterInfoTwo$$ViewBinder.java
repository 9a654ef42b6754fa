/*
 * Wires the registration screen's views to a RegisterInfoTwo instance. bind looks up each required
 * view in the source by resource id and casts it into the matching target field. For the
 * add-avatar, back and next views it also attaches a DebouncingOnClickListener, which ignores
 * rapid repeat taps, that calls the target's handler method. unbind sets the same five fields back
 * to null so the target no longer holds those views.
 */
package com.renrato.superpei.LoginAndRegister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class RegisterInfoTwo$$ViewBinder<T extends RegisterInfoTwo> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the message reported when the id is absent from
        // the layout. It should keep naming the field and any handler method bound to that view.
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.btn_add_avator, "field 'mAddAvator' and method 'clickAddAvator'");
        target.mAddAvator = finder.castView(view, R.id.btn_add_avator, "field 'mAddAvator'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickAddAvator();
            }
        });
        view = finder.findRequiredView(source, R.id.avator, "field 'mAvator'");
        target.mAvator = finder.castView(view, R.id.avator, "field 'mAvator'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
        target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickBackButton();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'clickNextButton'");
        target.mNextButton = finder.castView(view, R.id.btn_next, "field 'mNextButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickNextButton();
            }
        });
    }

    @Override public void unbind(T target) {
        target.gridView = null;
        target.mAddAvator = null;
        target.mAvator = null;
        target.mBackButton = null;
        target.mNextButton = null;
    }
}
