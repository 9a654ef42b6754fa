/*
 * Lets the user pick a school or major name from a searchable list and returns the choice to the
 * calling activity. On creation it reads the kind of list from the launching intent. When a stored
 * flag says the list was never downloaded, it downloads the full list into the local database;
 * otherwise it reads the saved rows straight away. Either way the names end up in mNetList. Each
 * edit of the search box refills mDataList with the names containing the typed text, highlighted
 * in HTML, and a tap on a row or on the optional confirm button ends the activity with the chosen
 * text as its result.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.view.ClearEditText;
import com.renrato.superpei.LoginAndRegister.Adapter.SearchAdapter;
import com.renrato.superpei.LoginAndRegister.Model.Professional;
import com.renrato.superpei.LoginAndRegister.Model.School;
import com.renrato.superpei.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */

public class SearchActivity extends Activity {

    /**
     * These four fields are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.btn_back)
    ImageView mButtonBack;

    @Bind(R.id.bar_edit)
    ClearEditText mEditText;

    /**
     * Hidden unless the launching intent sets ifShow, so the typed text can be returned as is only
     * when the caller allows it.
     */
    @Bind(R.id.btn_yes)
    LinearLayout mButtonYes;

    @Bind(R.id.search_list)
    ListView mListView;

    private SearchAdapter mDataAdapter;

    /**
     * Rows the adapter displays: only the entries of mNetList that contain the current query, each
     * with the matched text wrapped in a font tag. It stays empty until the first edit of the
     * search box, so nothing is listed before the user types.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    /**
     * Every name read from the local table for the chosen type; this is the unfiltered source that
     * searches match against. Until it is filled, any search matches nothing.
     */
    private ArrayList<String> mNetList = new ArrayList<>();

    private List<School> mSchoolList;
    private List<Professional> mProfessionalList;

    /**
     * Either "school" or "major", taken from the input_type extra. It selects the server method,
     * the stored flag, the table and the JSON fields used.
     */
    private String type;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.lr_search);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without an intent there is no list type to load, so the caller gets a cancelled result
        // at once.
        if (intent == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Defaults to false, so callers must opt in to the confirm button.
            final Boolean ifShow = intent.getBooleanExtra("ifShow", false);
            type = intent.getStringExtra("input_type");
            if (!ifShow) {
                mButtonYes.setVisibility(View.GONE);
            }

            // mDataList is cleared and refilled in place rather than replaced, so the list passed
            // here stays the one the filter updates.
            mDataAdapter = new SearchAdapter(mDataList, this);
            mListView.setAdapter(mDataAdapter);

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Rebuilds the shown list from scratch on every edit. Matching is a
                    // case-sensitive substring test against each full name, and every occurrence
                    // is wrapped: typing "Col" turns "City College" into "City <font
                    // color='#00BFFF'>Col</font>lege".
                    mDataList.clear();
                    for (String str : mNetList) {
                        if (str.contains(mEditText.getText().toString())) {
                            String query = mEditText.getText().toString();
                            str = str.replace(query, "<font color='#00BFFF'>" + query + "</font>");
                            mDataList.add(str);
                        }
                    }
                    mDataAdapter.notifyDataSetChanged();
                }
            });

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent();
                    // Returns the row as it is shown, including any highlight markup, together
                    // with its position in the filtered list. Position 0 is the first match of the
                    // current query, not the first stored name.
                    i.putExtra("result", mDataList.get(position));
                    i.putExtra("id", position);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            // The dialog stays up until a branch below dismisses it: after the saved rows are
            // read, after a download is parsed, or when the request fails.
            final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("加载中", this);
            String url = null;
            HashMap<String, String> hashMap = new HashMap<>();
            progressDialog.show();
            // A set school_status or professional_status flag means an earlier download already
            // filled the table, so url stays null and the saved rows are read instead. A type
            // other than the two cases also leaves url null.
            switch (type) {
                case "school":
                    if (!DataStoreUtils.getDataBoolean(this, "school_status")) {
                        url = NetUtils.getUrl(this, "getSchoolList", "1", "1", "1", hashMap);
                    }
                    break;
                case "major":
                    if (!DataStoreUtils.getDataBoolean(this, "professional_status")) {
                        url = NetUtils.getUrl(this, "getProfessionalList", "1", "1", "1", hashMap);
                    }
                    break;
            }

            if (url != null) {
                NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
                    @Override public void OnSuccess(JSONObject response) {
                        // All saves share one transaction so the rows are committed together. A
                        // JSONException rolls it back, so rows parsed before the bad entry are not
                        // kept.
                        ActiveAndroid.beginTransaction();
                        try {
                            Logger.json(String.valueOf(response));
                            try {
                                // A response without a data array, or an entry missing one of the
                                // fields read below, throws JSONException and ends in the catch.
                                final JSONArray jsonArray = response.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    Logger.json(String.valueOf(jsonArray.get(i)));

                                    // School rows take id, uid and name. Major rows take id,
                                    // professional_name and subject, which are stored as id, name
                                    // and uid.
                                    switch (type) {
                                        case "school":
                                            final School school = new School();
                                            school.id = jsonObject.getString("id");
                                            school.pid = jsonObject.getString("uid");
                                            school.name = jsonObject.getString("name");
                                            school.save();
                                            break;
                                        case "major":
                                            final Professional professional = new Professional();
                                            professional.id = jsonObject.getString("id");
                                            professional.name = jsonObject.getString("professional_name");
                                            professional.uid = jsonObject.getString("subject");
                                            professional.save();
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Not flagged either, so the next visit downloads the list again.
                                progressDialog.dismiss();
                                return;
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }

                        switch (type) {
                            case "school":
                                // The flag is set after any fully parsed response, even an empty one,
                                // so later visits never download again.
                                DataStoreUtils.setDataBoolean(SearchActivity.this, "school_status", true);
                                // Reads back the whole table rather than just this response, so
                                // mNetList comes from the database in both branches.
                                mSchoolList = new Select()
                                        .from(School.class)
                                        .execute();
                                Logger.d(mSchoolList.toString());
                                for (int i = 0; i < mSchoolList.size(); i++) {
                                    mNetList.add(mSchoolList.get(i).name);
                                }
                                break;
                            case "major":
                                DataStoreUtils.setDataBoolean(SearchActivity.this, "professional_status", true);
                                mProfessionalList = new Select()
                                        .from(Professional.class)
                                        .execute();
                                Logger.d(mProfessionalList.toString());
                                for (int i = 0; i < mProfessionalList.size(); i++) {
                                    mNetList.add(mProfessionalList.get(i).name);
                                }
                                break;
                        }

                        progressDialog.dismiss();
                    }
                }, new NetUtils.Failed() {
                    // A failed request closes the screen with a cancelled result and leaves the
                    // flag unset, so the next visit tries the download again.
                    @Override public void OnFail() {
                        Toast.makeText(SearchActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
            } else {
                // Reached when the flag is already set, or when the type matches neither case; the
                // stored rows are used without any request.
                switch (type) {
                    case "school":
                        DataStoreUtils.setDataBoolean(this, "school_status", true);
                        mSchoolList = new Select()
                                .from(School.class)
                                .execute();
                        for (int i = 0; i < mSchoolList.size(); i++) {
                            mNetList.add(mSchoolList.get(i).name);
                        }
                        break;
                    case "major":
                        DataStoreUtils.setDataBoolean(this, "professional_status", true);
                        mProfessionalList = new Select()
                                .from(Professional.class)
                                .execute();
                        Logger.d(mProfessionalList.toString());
                        for (int i = 0; i < mProfessionalList.size(); i++) {
                            mNetList.add(mProfessionalList.get(i).name);
                        }
                        break;
                }
                progressDialog.dismiss();
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void clickButtonBack() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_yes)
    public void clickButtonYes() {
        // Returns the raw typed text without highlight markup, even when it matches no listed
        // name.
        setResult(RESULT_OK, new Intent().putExtra("result", mEditText.getText().toString()));
        finish();
    }

    @Override protected void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause so the analytics
        // service records the time spent on this screen.
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }
}
