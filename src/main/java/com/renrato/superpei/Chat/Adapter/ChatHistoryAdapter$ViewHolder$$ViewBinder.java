/*
 * Wires a ChatHistoryAdapter.ViewHolder to a row view: bind looks up the time, name, body and
 * image_image views by id, casts each to its holder field's type and stores it, and unbind clears
 * the four fields. findRequiredView fails with an error naming the field when the layout lacks one
 * of these ids, so the row layout must contain all four.
 */
package com.renrato.superpei.Chat.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class ChatHistoryAdapter$ViewHolder$$ViewBinder<T extends ChatHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.body, "field 'body'");
        target.body = finder.castView(view, R.id.body, "field 'body'");
        view = finder.findRequiredView(source, R.id.image_image, "field 'imageimage'");
        target.imageimage = finder.castView(view, R.id.image_image, "field 'imageimage'");
    }

    @Override public void unbind(T target) {
        target.time = null;
        target.name = null;
        target.body = null;
        target.imageimage = null;
    }
}
