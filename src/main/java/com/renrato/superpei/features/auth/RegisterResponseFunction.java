/*
 * Builds the registration request from RegisterActivity's intent extras, its form fields and the
 * avatar key, then returns the RegisterApi call as the next Observable. Option labels become
 * positions in fixed label lists, and userType decides whether work or school fields are sent.
 */
package com.renrato.superpei.features.auth;

import android.content.Intent;

import com.renrato.superpei.features.auth.api.RegisterApi;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.network.NetBase;

import java.util.Arrays;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 头像上传后提交注册资料（选项按序号提交，与修改资料一致）
 */
class RegisterResponseFunction implements Func1<String, Observable<UserRepo>> {
    private final RegisterActivity activity;

    RegisterResponseFunction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<UserRepo> call(String key) {
        Intent intent = activity.getIntent();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userToken", intent.getStringExtra("userToken"));
        map.put("userPhone", intent.getStringExtra("userPhone"));
        map.put("userPassword", intent.getStringExtra("userPassword"));
        // A missing loginType extra is sent as 0.
        map.put("loginType", intent.getIntExtra("loginType", 0));
        map.put("openId", intent.getStringExtra("openId"));
        map.put("userIcon", key);
        map.put("nickname", activity.mNicknameEdit.getText().toString());
        map.put("birthday", activity.mBirthdayEdit.getText().toString());
        map.put("height", activity.mHeightEdit.getText().toString());
        // Example: "女" gives 1; an empty or unknown label gives -1, since indexOf finds no match.
        map.put("sex", index(activity.mSexEdit.getText().toString(), "男", "女"));
        // Only an exact match of this label sends 1; anything else, including empty text, sends 0.
        map.put("sexOrientation", activity.mSexTrend.getText().toString().equals("同性恋") ? 1 : 0);
        map.put("friendReq", activity.mFriendReq.getText().toString());
        map.put("inviteCode", activity.mInviteCode.getText().toString());
        map.put("userType", activity.userType);
        // userType 0 sends the work fields; any other value sends the school fields.
        if (activity.userType == 0) {
            map.put("company", activity.mCompanyEdit.getText().toString());
            map.put("industry", activity.mIndustryEdit.getText().toString());
            map.put("position", index(activity.mPositionEdit.getText().toString(), "普通职员", "中层管理者", "高层管理者", "CEO"));
            // Example: "4000-6000元" is third in the list, so income 2 is sent.
            map.put("income", index(activity.mMoneyEdit.getText().toString(), "2000元以下", "2000-4000元", "4000-6000元",
                    "6000-8000元", "8000-10000元", "10000-15000元", "15000-20000元", "20000-50000元", "50000元以上"));
        } else {
            map.put("school", activity.mSchoolEdit.getText().toString());
            map.put("professional", activity.mMajorEdit.getText().toString());
            // Example: "本科" sends 2; the label order must stay as is, since the server receives
            // only the position.
            map.put("education", index(activity.mEduEdit.getText().toString(), "大专以下", "专科", "本科", "硕士", "博士"));
        }
        return NetBase.getInstance().create(RegisterApi.class).completeRegister(NetBase.getUrl(map));
    }

    /**
     * Returns the zero-based position of label in labels, or -1 when absent; a duplicate label
     * resolves to its first occurrence.
     */
    private static int index(String label, String... labels) {
        return Arrays.asList(labels).indexOf(label);
    }
}
