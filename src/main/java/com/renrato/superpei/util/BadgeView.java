/*
 * A TextView drawn as a red oval with white, centered text, and hidden at first. setTargetView
 * wraps the target in a new FrameLayout that takes the target's old index and layout parameters,
 * then adds the badge at the frame's top end corner. The dot methods and show only change
 * visibility or size, and setBadgeCount sets the number as text.
 */
package com.renrato.superpei.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标（数字或小红点）
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * 把角标放到目标控件的右上角
     */
    public void setTargetView(View target) {
        // The target must already have a ViewGroup parent, or this cast fails.
        ViewGroup parent = (ViewGroup) target.getParent();
        // The index is read before removal so the wrapper takes the target's exact place among its
        // siblings.
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(target.getLayoutParams());
        // The target fills the frame, so the wrapper takes up the space the target had.
        target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(container, index);
    }

    public void setDotSize(int width, int height) {
        setMinimumWidth(width);
        setMinimumHeight(height);
        // Setting both the minimum and the exact size keeps the oval at the given size even when
        // the text is empty.
        setWidth(width);
        setHeight(height);
    }

    public void initDot() {
        setText("");
        hideDot();
    }

    public void showDot() {
        setVisibility(VISIBLE);
    }

    public void hideDot() {
        setVisibility(GONE);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
