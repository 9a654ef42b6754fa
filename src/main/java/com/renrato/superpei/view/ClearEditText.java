/*
 * An EditText that shows a clear icon at its right edge only while it has focus and holds text,
 * and empties the field when that icon is tapped. The icon is shown and hidden by swapping the
 * right compound drawable, so the touch handler tests whether that drawable is present before
 * clearing. The hasFocus field, updated by the focus listener, stops text changes made while
 * unfocused from bringing the icon back.
 */
package com.renrato.superpei.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renrato.superpei.R;

/**
 * 带删除功能的输入框
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    //右侧删除按钮
    private Drawable mClearDrawable;
    //输入框是否获取焦点
    private boolean hasFocus;

    /**
     * 构造方法
     */
    public ClearEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initClearIcon();
    }


    /**
     * 构造方法
     */
    public ClearEditText(Context context, AttributeSet attributes) {
        // Passing android.R.attr.editTextStyle as the default style keeps the normal EditText look
        // when the view is inflated from XML.
        this(context, attributes, android.R.attr.editTextStyle);
    }

    /**
     * 构造方法
     */
    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * 初始化 右侧删除按钮
     */
    private void initClearIcon() {
        // Index 2 is the right-hand drawable; without one the search box's clear icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.search_clear);
        }
        // Bounds must be set by hand because setClearIconVisible uses setCompoundDrawables, which
        // draws each drawable at its existing bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // The icon starts hidden, then this view registers itself as both its focus listener and
        // its text watcher.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 获得点击事件,在ACTION_UP中,判断手指抬起的位置是否在删除按钮中
     * 删除后清空输入文本框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is showing, so a tap in that area
            // does nothing while the icon is hidden.
            if (getCompoundDrawables()[2] != null) {

                // The hit zone lies between the start of the right padding-plus-drawable area and
                // the plain right padding. For example, with width 400, total right padding 60 and
                // right padding 20, a release at x between 340 and 380 clears the text.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event is always passed on to EditText as well, so normal cursor and focus handling
        // still happen.
        return super.onTouchEvent(event);
    }

    /**
     * 当输入框焦点发生改变时调用
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon shows only if text is already there.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框内容改变时 调用
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 当输入框内容改变时 调用
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            // Typing only changes the icon while focused; deleting the last character hides it
            // again.
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 当输入框内容改变时 调用
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置删除按钮的显示与隐藏
     */
    protected void setClearIconVisible(boolean visiable) {
        Drawable right = visiable ? mClearDrawable : null;
        // The left, top and bottom drawables are read back and set again unchanged, so only the
        // right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

}
