/*
 * Lets the user pick an industry in two steps and returns it to the caller. Industry rows are
 * downloaded once into the local table, guarded by the industry_status flag. setData then reads
 * the table and fills the left list with each distinct parent category. Tapping a parent fills the
 * right list with the entries under it, with their ids in mNumberList. Tapping one of those
 * entries finishes the activity with its id and a "parent-child" label.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.renrato.superpei.LoginAndRegister.Adapter.TwoListAdapter;
import com.renrato.superpei.LoginAndRegister.Model.Industry;
import com.renrato.superpei.R;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 两列列表页面
 */

public class TwoListActivity extends Activity {

    @Bind(R.id.left_list)
    ListView leftListView;
    @Bind(R.id.right_list)
    ListView rightListView;

    @Bind(R.id.btn_back)
    ImageView mBackButton;

    private TwoListAdapter leftAdapter;
    private TwoListAdapter rightAdapter;

    /**
     * Distinct parent categories, in order of first appearance in the table.
     */
    private ArrayList<String> mLeftList;
    /**
     * Child entries of the last tapped parent. mNumberList holds their ids at the same indexes, so
     * both lists are always cleared and filled together.
     */
    private ArrayList<String> mRightList;
    private ArrayList<String> mNumberList;

    /**
     * All stored Industry rows, set by setData. The left-tap handler reads this list, so it is
     * null until setData has run.
     */
    private List<Industry> mIndustryList;

    /**
     * Reused as the result intent; its extras are set only in the right-list tap, just before
     * finishing.
     */
    private Intent intent;
    /**
     * Parent category of the last left tap, used as the prefix of the returned label.
     */
    private String parentName;

    private ACProgressFlower progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_two_list);

        PushAgent.getInstance(this).onAppStart();

        ButterKnife.bind(this);

        mLeftList = new ArrayList<>();
        mRightList = new ArrayList<>();
        mNumberList = new ArrayList<>();

        leftAdapter = new TwoListAdapter(mLeftList, TwoListActivity.this);
        rightAdapter = new TwoListAdapter(mRightList, TwoListActivity.this);

        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);

        intent = new Intent();

        // Dismissed in each branch: after setData, after a parse error, or when the request fails.
        progressDialog = DialogUtils.getProgressDialog("获取中", this);
        progressDialog.show();

        // When the flag is set the table is already filled, so no request is made and setData
        // reads the table directly.
        if (!DataStoreUtils.getDataBoolean(this, "industry_status")) {
            String url = NetBase.getServer() + "getIndustryList";
            NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
                @Override public void OnSuccess(JSONObject response) {
                    Logger.json(String.valueOf(response));

                    ActiveAndroid.beginTransaction();
                    try {
                        try {
                            // The data array is fetched again on each pass. If it is missing, the
                            // JSONException reaches the outer catch and the transaction is rolled
                            // back.
                            for (int i = 0; i < response.getJSONArray("data").length(); i++) {
                                final JSONObject jsonObject = (JSONObject) response.getJSONArray("data").get(i);
                                final Industry industry = new Industry();
                                // Each field falls back to an empty string when absent, except
                                // fatherdescription, whose absence drops the entry.
                                try {
                                    industry.description = jsonObject.getString("description");
                                } catch (JSONException e) {
                                    industry.description = "";
                                }
                                try {
                                    industry.fathercode = jsonObject.getString("fathercode");
                                } catch (JSONException e) {
                                    industry.fathercode = "";
                                }
                                try {
                                    industry.fatherdescription = jsonObject.getString("fatherdescription");
                                } catch (JSONException e) {
                                    // entries without a parent category are not saved
                                    continue;
                                }
                                try {
                                    industry.fullcode = jsonObject.getString("fullcode");
                                } catch (JSONException e) {
                                    industry.fullcode = "";
                                }
                                try {
                                    industry.fulldescription = jsonObject.getString("fulldescription");
                                } catch (JSONException e) {
                                    industry.fulldescription = "";
                                }
                                try {
                                    industry.grandcode = jsonObject.getString("grandcode");
                                } catch (JSONException e) {
                                    industry.grandcode = "";
                                }
                                try {
                                    industry.granddescription = jsonObject.getString("granddescription");
                                } catch (JSONException e) {
                                    industry.granddescription = "";
                                }
                                try {
                                    industry.id = jsonObject.getString("id");
                                } catch (JSONException e) {
                                    industry.id = "";
                                }
                                industry.save();
                            }
                            // setData runs before the transaction is marked successful, so it
                            // reads the table from inside the transaction.
                            setData();
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rolled back and not flagged, so the next visit downloads the table again.
                            progressDialog.dismiss();
                            return;
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                    progressDialog.dismiss();
                    // Set here and also inside setData. It is not reached after a parse error.
                    DataStoreUtils.setDataBoolean(TwoListActivity.this, "industry_status", true);
                }
            }, new NetUtils.Failed() {
                // A failed request closes the screen with a cancelled result. The flag stays
                // unset, so the next visit downloads again.
                @Override public void OnFail() {
                    Toast.makeText(TwoListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        } else {
            setData();
            progressDialog.dismiss();
        }

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists are rebuilt for the tapped parent by scanning every row. For example,
                // with rows whose parents are A, B and A, a tap on A gives two right-hand entries
                // in table order.
                mRightList.clear();
                mNumberList.clear();
                for (int j = 0; j < mIndustryList.size(); j++) {
                    if (mIndustryList.get(j).fatherdescription.equals(mLeftList.get(position))) {
                        mRightList.add(mIndustryList.get(j).fulldescription);
                        mNumberList.add(mIndustryList.get(j).id);
                    }
                }
                rightAdapter.notifyDataSetChanged();
                // Stored after the right list is filled. The right list is filled only here, so
                // parentName is set whenever a right row can be tapped.
                parentName = mLeftList.get(position);
            }
        });

        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // number is the row's id, and result joins parent and child with a dash; for
                // example, "Manufacturing" and "Food" give "Manufacturing-Food".
                intent.putExtra("number", mNumberList.get(position));
                intent.putExtra("result", parentName + "-" + mRightList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Adds a row's parent only when no entry in mLeftList equals it yet. ifAdd ends true only if
     * the list is empty or the inner scan finds no match, so parents A, B, A give [A, B]. It then
     * sets the flag and refreshes the left adapter.
     */
    private void setData() {
        mIndustryList = new Select()
                .from(Industry.class)
                .execute();
        for (int i = 0; i < mIndustryList.size(); i++) {
            boolean ifAdd = false;
            if (mLeftList.size() != 0) {
                for (int j = 0; j < mLeftList.size(); j++) {
                    if (mLeftList.get(j).equals(mIndustryList.get(i).fatherdescription)) {
                        ifAdd = false;
                        break;
                    } else {
                        ifAdd = true;
                    }
                }
            } else {
                ifAdd = true;
            }

            if (ifAdd) {
                mLeftList.add(mIndustryList.get(i).fatherdescription);
            }
        }
        DataStoreUtils.setDataBoolean(this, "industry_status", true);
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Logs each left-list entry.
     */
    private void showLeftList() {
        for (int i = 0; i < mLeftList.size(); i++) {
            Logger.d(mLeftList.get(i));
        }
    }

    @OnClick(R.id.btn_back)
    public void clickBackButton() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause so the analytics
        // service can track time spent on this screen.
        MobclickAgent.onPageStart("TwoListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TwoListActivity");
        MobclickAgent.onPause(this);
    }
}
