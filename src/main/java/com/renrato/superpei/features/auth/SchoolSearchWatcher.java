/*
 * Rebuilds the displayed schools after each edit by filtering the full list, then notifies the
 * adapter so the list view refreshes.
 */
package com.renrato.superpei.features.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrato.superpei.features.auth.model.SchoolModel;

/**
 * 按输入文字筛选学校
 */
class SchoolSearchWatcher implements TextWatcher {
    private final SchoolActivity activity;

    SchoolSearchWatcher(SchoolActivity activity) {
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
        activity.schoolList.clear();
        for (SchoolModel school : activity.allSchools) {
            // Case-sensitive substring match, and empty text matches every school. Example: "tech"
            // keeps "Institute of technology" but not "Tech University".
            if (school.getName().contains(s.toString())) {
                activity.schoolList.add(school);
            }
        }
        activity.schoolAdapter.notifyDataSetChanged();
    }
}
