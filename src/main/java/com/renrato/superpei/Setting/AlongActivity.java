/*
 * Lists the user's dating records in three sections: incoming requests, current datings and past
 * datings. onCreate binds the views, creates an empty list and adapter for each section, then
 * calls refreshUI. refreshUI requests the queryHistory endpoint with the stored user id, token and
 * ticket while a progress dialog shows. When a response arrives, the callback empties all three
 * lists, refills them from the reply's arrays and reveals each section that has rows. A failed
 * request, a non-success result or an unreadable reply shows an error layout, and tapping it runs
 * refreshUI again.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.Common.View.MyListView;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.Adapter.SettingApplyAdapter;
import com.renrato.superpei.Setting.Adapter.SettingHistoryAdapter;
import com.renrato.superpei.Setting.Adapter.SettingNowAdapter;
import com.renrato.superpei.Setting.Model.ApplyModel;
import com.renrato.superpei.Setting.Model.HistoryModel;
import com.renrato.superpei.Setting.Model.NowModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlongActivity extends Activity {


    @Bind(R.id.apply_long)
    MyListView mApplyList;

    @Bind(R.id.now_along)
    MyListView mNowList;

    @Bind(R.id.history_along)
    MyListView mHistoryList;

    @Bind(R.id.btn_back)
    ImageView mBackButton;

    @Bind(R.id.zhengzai_linear)
    LinearLayout mZhengzaiLinear;

    @Bind(R.id.lishi_linear)
    LinearLayout mLishiLinear;

    @Bind(R.id.yanchang_linear)
    LinearLayout mYanchangLinear;

    @Bind(R.id.error_layout)
    LinearLayout mErrorLayout;


    /**
     * Each list is passed to its adapter in onCreate; later loads clear and refill the same list
     * object and then call notifyDataSetChanged instead of assigning a new list.
     */
    private ArrayList<ApplyModel> applyModelArrayList;
    private ArrayList<NowModel> nowModelArrayList;
    private ArrayList<HistoryModel> historyModelArrayList;

    private SettingApplyAdapter applyAdapter;
    private SettingNowAdapter nowAdapter;
    private SettingHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_along);
        ButterKnife.bind(this);
        applyModelArrayList = new ArrayList<>();
        PushAgent.getInstance(this).onAppStart();

        applyAdapter = new SettingApplyAdapter(applyModelArrayList, this);
        mApplyList.setAdapter(applyAdapter);


        nowModelArrayList = new ArrayList<>();
        nowAdapter = new SettingNowAdapter(nowModelArrayList, this);
        mNowList.setAdapter(nowAdapter);


        historyModelArrayList = new ArrayList<>();
        historyAdapter = new SettingHistoryAdapter(historyModelArrayList, this);
        mHistoryList.setAdapter(historyAdapter);

        // Runs only after all three adapters are set, because the response callback clears and
        // notifies each of them.
        refreshUI();

    }

    @OnClick(R.id.btn_back)
    public void clickBackButton() {
        finish();
    }

    /**
     * Only sets RESULT_OK for the caller; it does not finish the activity, so the result is
     * delivered when the user leaves.
     */
    public void setBack() {
        setResult(RESULT_OK);
    }

    /**
     * Hides the request section when its list is empty; it never shows the section, which
     * refreshUI does when requests or love requests arrive.
     */
    public void checkShow() {
        if (applyModelArrayList.size() == 0) {
            mYanchangLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause, so session analytics see when this activity is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.error_layout)
    public void clickErrorLayout() {
        // Retries the whole load; because the callback clears the lists first, a retry does not
        // stack rows on an earlier result.
        refreshUI();
    }

    private void refreshUI() {

        // Hidden while loading. The error layout becomes visible again only on a non-success
        // result, a reply that cannot be read or a network failure.
        mErrorLayout.setVisibility(View.INVISIBLE);

        // Every outcome path below dismisses this dialog: success, non-success result, JSON error
        // and network failure.
        final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("加载中", this);
        progressDialog.show();

        // No extra query parameters; the request is identified only by the stored user id, token
        // and ticket passed to getUrl.
        HashMap<String, String> map = new HashMap<>();

        String url = NetUtils.getUrl(this, "queryHistory", DataStoreUtils.getData(this, "user_id"), DataStoreUtils.getData(this, "user_token"),
                DataStoreUtils.getData(this, "ticket"), map);

        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                // Clears and redraws all lists before parsing, so a repeated refresh does not
                // duplicate rows nor keep rows that are gone.
                nowModelArrayList.clear();
                applyModelArrayList.clear();
                historyModelArrayList.clear();
                nowAdapter.notifyDataSetChanged();
                applyAdapter.notifyDataSetChanged();
                historyAdapter.notifyDataSetChanged();

                Logger.json(String.valueOf(response));
                try {
                    // Anything but "success" shows the error layout; the lists stay cleared.
                    if (response.getString("result").equals("success")) {
                        // getJSONArray throws JSONException when a key is missing or is not an
                        // array, which jumps to the catch block and shows the error layout,
                        // cutting parsing short.
                        JSONArray matchReq = response.getJSONObject("data").getJSONArray("reqDatings");
                        JSONArray matchNow = response.getJSONObject("data").getJSONArray("inDating");
                        JSONArray matchHis = response.getJSONObject("data").getJSONArray("hisDatings");
                        JSONArray matchLove = response.getJSONObject("data").getJSONArray("reqLove");


                        // A section is made visible only when its array has entries; nothing in
                        // this method hides a section again.
                        if (matchHis.length() != 0) {
                            mLishiLinear.setVisibility(View.VISIBLE);
                            for (int i = 0; i < matchHis.length(); i++) {
                                JSONObject jsonObject = (JSONObject) matchHis.get(i);
                                // Each field is read with getString, which throws JSONException if
                                // it is missing, so one incomplete entry sends the whole load to
                                // the error path.
                                String name = jsonObject.getString("userName");
                                String constellation = jsonObject.getString("constellation");
                                String ageStr = jsonObject.getString("ageStr");
                                String heightStr = jsonObject.getString("heightStr");
                                String userIcon = jsonObject.getString("userIcon");
                                String time = jsonObject.getString("start_time");
                                String userId = jsonObject.getString("userId");
                                historyModelArrayList.add(new HistoryModel(userId, userIcon, name, ageStr, heightStr, constellation, time));
                            }
                            historyAdapter.notifyDataSetChanged();
                        }

                        if (matchNow.length() != 0) {
                            mZhengzaiLinear.setVisibility(View.VISIBLE);
                            for (int i = 0; i < matchNow.length(); i++) {
                                JSONObject jsonObject = (JSONObject) matchNow.get(i);
                                String name = jsonObject.getString("userName");
                                // Current datings carry end_time where past ones carry start_time,
                                // plus the phone number and VIP flag that only NowModel holds.
                                String time = jsonObject.getString("end_time");
                                String userIcon = jsonObject.getString("userIcon");
                                String ageStr = jsonObject.getString("ageStr");
                                String heightStr = jsonObject.getString("heightStr");
                                String constellation = jsonObject.getString("constellation");
                                String userId = jsonObject.getString("userId");
                                String phoneNum = jsonObject.getString("phoneNum");
                                String isVip = jsonObject.getString("isVip");
                                nowModelArrayList.add(new NowModel(userId, userIcon, name, time, ageStr, heightStr, constellation, phoneNum, isVip));
                            }
                            nowAdapter.notifyDataSetChanged();
                        }

                        // Requests and love requests share one section and one list, with requests
                        // first: two entries in reqDatings and one in reqLove give three rows
                        // tagged "0", "0", "1".
                        if (matchReq.length() != 0 || matchLove.length() != 0) {
                            mYanchangLinear.setVisibility(View.VISIBLE);
                            for (int i = 0; i < matchReq.length(); i++) {
                                JSONObject jsonObject = (JSONObject) matchReq.get(i);
                                String name = jsonObject.getString("userName");
                                String userIcon = jsonObject.getString("userIcon");
                                String userId = jsonObject.getString("userId");
                                // The last argument marks the row's kind: "0" for a dating
                                // request, "1" for an entry from reqLove.
                                applyModelArrayList.add(new ApplyModel(userId, userIcon, name, "0"));
                            }

                            for (int i = 0; i < matchLove.length(); i++) {
                                JSONObject jsonObject = (JSONObject) matchLove.get(i);
                                String name = jsonObject.getString("userName");
                                String userIcon = jsonObject.getString("userIcon");
                                String userId = jsonObject.getString("userId");
                                applyModelArrayList.add(new ApplyModel(userId, userIcon, name, "1"));
                            }
                            applyAdapter.notifyDataSetChanged();
                        }
                        // GONE here frees the error layout's space, unlike the INVISIBLE used
                        // while loading.
                        progressDialog.dismiss();
                        mErrorLayout.setVisibility(View.GONE);
                    } else {
                        mErrorLayout.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // Reached when any key or field read above is missing; rows parsed before that
                    // point stay in their lists.
                    e.printStackTrace();
                    mErrorLayout.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // A network failure leaves the lists as they were, since only the response
                // callback clears them; the error layout lets the user retry.
                mErrorLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
        });
    }
}
