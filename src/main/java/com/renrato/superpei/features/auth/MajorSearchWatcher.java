/*
 * Rebuilds the displayed majors after each edit by filtering the full list, then notifies the
 * adapter so the list view refreshes.
 */
package com.renrato.superpei.features.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrato.superpei.features.auth.model.MajorModel;

/**
 * 按输入文字筛选专业
 */
class MajorSearchWatcher implements TextWatcher {
    private final MajorActivity activity;

    MajorSearchWatcher(MajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared first so earlier results never linger.
        activity.displayedMajors.clear();
        for (MajorModel major : activity.allMajors) {
            // Case-sensitive substring match, and empty text matches every major. Example: "eng"
            // keeps "Software engineering" but not "Engineering".
            if (major.getProfessionalName().contains(s.toString())) {
                activity.displayedMajors.add(major);
            }
        }
        activity.majorAdapter.notifyDataSetChanged();
    }
}
