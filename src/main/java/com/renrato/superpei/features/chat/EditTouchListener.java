/*
 * Touch handler for the chat input box. A release on its right-hand compound drawable toggles the
 * emoji panel and always hides the soft keyboard. A release anywhere else in the box closes the
 * panel. Only the icon tap is consumed.
 */
package com.renrato.superpei.features.chat;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点输入框右侧图标切换表情面板（并收起软键盘），点其他位置收起表情面板
 */
class EditTouchListener implements View.OnTouchListener {

    private final ChatActivity activity;

    EditTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        // Index 2 of getCompoundDrawables is the right drawable; with none set, no touch is
        // handled here.
        Drawable rightDrawable = activity.mEditText.getCompoundDrawables()[2];
        if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is a strip of the icon's intrinsic width just inside the right padding;
            // for example, width 600, padding 20 and icon 48 give x > 532.
            if (event.getX() > activity.mEditText.getWidth() - activity.mEditText.getPaddingRight()
                    - rightDrawable.getIntrinsicWidth()) {
                activity.inputMethodManager.hideSoftInputFromWindow(activity.mEditText.getWindowToken(), 0);
                if (activity.mEmojiLayout.getVisibility() == View.GONE) {
                    activity.mEmojiLayout.setVisibility(View.VISIBLE);
                    // Opening the panel scrolls the list to its last message.
                    activity.mListView.getRecyclerView().scrollToPosition(activity.messages.size() - 1);
                } else {
                    activity.mEmojiLayout.setVisibility(View.GONE);
                }
                // Returning true keeps the EditText from also handling the icon tap; other touches
                // return false and still reach the view.
                flag = true;
            } else {
                activity.mEmojiLayout.setVisibility(View.GONE);
            }
        }
        return flag;
    }
}
