/*
 * Deletes a tapped interest tag from the group and posts the change event.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.event.AlreadyChangedUserEvent;

import java.util.ArrayList;
import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击兴趣标签即删除它，并标记资料已修改
 */
class TagClickListener implements TagGroup.OnTagClickListener {
    private final ChangeUserInfoFragment fragment;

    TagClickListener(ChangeUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(String tag) {
        ArrayList<String> tags = new ArrayList<>(Arrays.asList(fragment.mTagGroup.getTags()));
        // remove(Object) drops only the first equal tag, so a duplicated tag takes one tap per
        // copy. The ArrayList copy is needed because a list from Arrays.asList cannot shrink.
        tags.remove(tag);
        fragment.mTagGroup.setTags(tags);
        EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
    }
}
