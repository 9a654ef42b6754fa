/*
 * Positive button of the add-interest dialog. It appends the typed text to the tag group and posts
 * the change event.
 */
package com.renrato.superpei.features.person;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.renrato.superpei.event.AlreadyChangedUserEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 把输入的兴趣加到标签末尾，并标记资料已修改
 */
class InterestSubmitListener implements DialogInterface.OnClickListener {
    private final ChangeUserInfoFragment fragment;
    private final EditText editText;

    InterestSubmitListener(ChangeUserInfoFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String interest = editText.getText().toString();
        // Only an empty string is skipped. Spaces alone, or a tag already present, are still
        // added.
        if (!TextUtils.isEmpty(interest)) {
            // Copied into an ArrayList because a list from Arrays.asList has a fixed size, so add
            // would throw.
            ArrayList<String> tags = new ArrayList<>(Arrays.asList(fragment.mTagGroup.getTags()));
            tags.add(interest);
            fragment.mTagGroup.setTags(tags);
            EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
        }
    }
}
