/*
 * Settings screen that shows two on/off switches, syncs them with the server, and links to invite,
 * VIP, about, password change and logout. The switch states live in the stored booleans
 * "love_status" and "receive_status". onCreate paints the switches from those local values, then
 * sends a querySettingById request. On a success result the server values overwrite both switches;
 * a failure or a non-success result repaints them from the local values. Tapping a switch only
 * flips the stored value. saveState posts both values to saveSetting when the user leaves through
 * the back icon or the back key.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.SuperPeiApplication;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.LoginAndRegister.IgnoreActivity;
import com.renrato.superpei.LoginAndRegister.LoginActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.vip.VipActivity;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingMainActivity extends Activity {

    @Bind(R.id.btn_invite)
    LinearLayout mInviteButton;
    @Bind(R.id.btn_exit)
    LinearLayout mExitButton;
    @Bind(R.id.btn_vip)
    LinearLayout mVipButton;
    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.switch_xiangqin)
    ImageView mXiangqinButton;
    @Bind(R.id.switch_tixing)
    ImageView mTixingButton;
    @Bind(R.id.btn_guanyu)
    LinearLayout mGuanButton;
    @Bind(R.id.btn_changepsd)
    LinearLayout mChangePsdButton;

    /**
     * Shown once in onCreate and dismissed in each load callback; it covers the switches while the
     * server settings load.
     */
    private ACProgressFlower progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.setting_activity_main);
        // Binding must come before the switch painting below, which uses the bound image views.
        ButterKnife.bind(this);
        progressDialog = DialogUtils.getProgressDialog("加载中", this);
        progressDialog.show();

        // Defaults to on when nothing is stored yet. It writes true back so the key exists for the
        // two-argument reads in the click handlers and in saveState.
        if (DataStoreUtils.getDataBoolean(this, "love_status", true)) {
            mXiangqinButton.setImageResource(R.mipmap.ic_switch_on);
            DataStoreUtils.setDataBoolean(this, "love_status", true);
        } else {
            mXiangqinButton.setImageResource(R.mipmap.ic_switch_off);
        }

        if (DataStoreUtils.getDataBoolean(this, "receive_status", true)) {
            mTixingButton.setImageResource(R.mipmap.ic_switch_on);
            DataStoreUtils.setDataBoolean(this, "receive_status", true);
        } else{
            mTixingButton.setImageResource(R.mipmap.ic_switch_off);
        }

        // The stored user id is appended directly to the query string.
        String url = NetBase.getServer() + "querySettingById?userId="+ DataStoreUtils.getData(this, "user_id");
        Logger.d(url);
        NetUtils.ReloadJSON(this, url
                , new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            // The payload is used only when "result" equals "success"; any other
                            // value falls back to the local switch states.
                            if (response.get("result").equals("success")) {
                                Logger.json(response + "");

                                JSONObject jsonObject = response.getJSONObject("data");
                                // The two mappings are inverted. State 0 means the xiangqin switch
                                // is on, while accept 1 means the tixing switch is on. For
                                // example, data with state 0 and accept 0 paints xiangqin on and
                                // tixing off, and stores love_status true and receive_status
                                // false.
                                int state = jsonObject.getInt("state");
                                int accept = jsonObject.getInt("accept");

                                if (state == 0) {
                                        mXiangqinButton.setImageResource(R.mipmap.ic_switch_on);
                                        DataStoreUtils.setDataBoolean(SettingMainActivity.this, "love_status", true);
                                } else {
                                        mXiangqinButton.setImageResource(R.mipmap.ic_switch_off);
                                        DataStoreUtils.setDataBoolean(SettingMainActivity.this, "love_status", false);
                                }

                                if (accept == 1) {
                                    mTixingButton.setImageResource(R.mipmap.ic_switch_on);
                                    DataStoreUtils.setDataBoolean(SettingMainActivity.this, "receive_status", true);
                                } else {
                                    mTixingButton.setImageResource(R.mipmap.ic_switch_off);
                                    DataStoreUtils.setDataBoolean(SettingMainActivity.this, "receive_status", false);
                                }
                            } else {
                                if (DataStoreUtils.getDataBoolean(SettingMainActivity.this, "love_status", true)) {
                                    mXiangqinButton.setImageResource(R.mipmap.ic_switch_on);
                                    DataStoreUtils.setDataBoolean(SettingMainActivity.this, "love_status", true);
                                } else {
                                    mXiangqinButton.setImageResource(R.mipmap.ic_switch_off);
                                }

                                if (DataStoreUtils.getDataBoolean(SettingMainActivity.this, "receive_status", true)) {
                                    mTixingButton.setImageResource(R.mipmap.ic_switch_on);
                                    DataStoreUtils.setDataBoolean(SettingMainActivity.this, "receive_status", true);
                                } else {
                                    mTixingButton.setImageResource(R.mipmap.ic_switch_off);
                                }
                            }
                        } catch (JSONException e) {
                            // Both ints are read before any painting, so a malformed payload
                            // leaves the switches as they were painted in onCreate. Execution
                            // still reaches the dismiss below.
                            e.printStackTrace();
                        }
                        // Runs on both the success path and the JSONException path, so the dialog
                        // closes after any response.
                        progressDialog.dismiss();
                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        // Same fallback as in onCreate: repaint from the stored values, defaulting
                        // to on.
                        if (DataStoreUtils.getDataBoolean(SettingMainActivity.this, "love_status", true)) {
                            mXiangqinButton.setImageResource(R.mipmap.ic_switch_on);
                            DataStoreUtils.setDataBoolean(SettingMainActivity.this, "love_status", true);
                        } else {
                            mXiangqinButton.setImageResource(R.mipmap.ic_switch_off);
                        }

                        if (DataStoreUtils.getDataBoolean(SettingMainActivity.this, "receive_status", true)) {
                            mTixingButton.setImageResource(R.mipmap.ic_switch_on);
                            DataStoreUtils.setDataBoolean(SettingMainActivity.this, "receive_status", true);
                        } else {
                            mTixingButton.setImageResource(R.mipmap.ic_switch_off);
                        }
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 分享给好友
     */
    @OnClick(R.id.btn_invite)
    public void clickInviteButton() {
        try {
            // An empty smsto: uri opens an SMS composer with no recipient and the body prefilled.
            // When no app handles it, startActivity throws and the catch shows a toast.
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            i.putExtra("sms_body", "快来跟我一起使用超级速配");
            startActivity(i);
        } catch(Exception e) {
            Toast.makeText(this, "您居然木有短信～",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_exit)
    public void clickExitButton() {
        // The positive button only closes the dialog; the negative button is the one that logs
        // out.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Logout overwrites token, id, ticket, password and phone with the literal
                        // string "null" rather than removing the keys, so later reads see that
                        // string.
                        DataStoreUtils.setData(SettingMainActivity.this.getApplicationContext(), "user_token", "null");
                        DataStoreUtils.setData(SettingMainActivity.this.getApplicationContext(), "user_id", "null");
                        DataStoreUtils.setData(SettingMainActivity.this.getApplicationContext(), "ticket", "null");
                        DataStoreUtils.setData(SettingMainActivity.this.getApplicationContext(), "password", "null");
                        DataStoreUtils.setData(SettingMainActivity.this.getApplicationContext(), "registerPhone", "null");

                        // The order is: start login, finish this screen, then close the main
                        // screen through the application and record the logout.
                        Intent intent = new Intent(SettingMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        SettingMainActivity.this.finish();
                        SuperPeiApplication.getInstance().finishMain();
                        UserAction.userLogout();
                    }
                }).setMessage("是否退出登录？").create();
        alertDialog.show();
    }

    /**
     * 开通會員
     */
    @OnClick(R.id.btn_vip)
    public void clickVipButton() {
        Intent i = new Intent(this, VipActivity.class);
        startActivity(i);
    }

    /**
     * 返回
     */
    @OnClick(R.id.btn_back)
    public void clickBackButton() {
        // Saves before finishing, so the upload starts before finish is called.
        saveState();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Here super runs first, so finishing is requested before saveState sends the upload. Both
        // exits send the same data.
        super.onBackPressed();
        saveState();
    }

    /**
     * 关于、联系我们
     */
    @OnClick(R.id.btn_guanyu)
    public void clickGuanButton() {
        Intent i = new Intent(this, InfoActivity.class);
        startActivity(i);
    }

    /**
     * 推荐我相亲
     */
    @OnClick(R.id.switch_xiangqin)
    public void clickXiangqinButton() {
        // Flips the stored flag and the icon together, so a stored true becomes false and the icon
        // turns off. No request is sent until saveState runs.
        if (DataStoreUtils.getDataBoolean(this, "love_status")) {
            mXiangqinButton.setImageResource(R.mipmap.ic_switch_off);
            DataStoreUtils.setDataBoolean(this, "love_status", false);
        } else {
            mXiangqinButton.setImageResource(R.mipmap.ic_switch_on);
            DataStoreUtils.setDataBoolean(this, "love_status", true);
        }
    }

    /**
     * 非相亲时间提醒
     */
    @OnClick(R.id.switch_tixing)
    public void clickTixing() {
        // Same toggle for receive_status; the new value reaches the server only when the user
        // leaves the screen.
        if (DataStoreUtils.getDataBoolean(this, "receive_status")) {
            mTixingButton.setImageResource(R.mipmap.ic_switch_off);
            DataStoreUtils.setDataBoolean(this, "receive_status", false);
        } else {
            mTixingButton.setImageResource(R.mipmap.ic_switch_on);
            DataStoreUtils.setDataBoolean(this, "receive_status", true);
        }
    }

    /**
     * 更改密码
     */
    @OnClick(R.id.btn_changepsd)
    public void clickChangePsd() {
        Intent i = new Intent(this, IgnoreActivity.class);
        // Passes a title string to IgnoreActivity.
        i.putExtra("title", "修改密码");
        startActivity(i);
    }

    /**
     * Builds the saveSetting parameters from the stored flags, using the inverse of the load
     * mapping. love_status true gives state "0" and false gives "1"; receive_status true gives
     * accept "1" and false gives "0". For example, both switches on sends state=0 and accept=1.
     */
    private void saveState() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", DataStoreUtils.getData(this, "user_id"));
        if (DataStoreUtils.getDataBoolean(this, "love_status")) {
            hashMap.put("state", String.valueOf(0));
        } else {
            hashMap.put("state", String.valueOf(1));
        }

        if (DataStoreUtils.getDataBoolean(this, "receive_status")) {
            hashMap.put("accept", String.valueOf(1));
        } else {
            hashMap.put("accept", String.valueOf(0));
        }

        // getUrl also receives the user id, token and ticket along with the parameter map.
        String url = NetUtils.getUrl(this, "saveSetting", DataStoreUtils.getData(this, "user_id"),
                DataStoreUtils.getData(this, "user_token"), DataStoreUtils.getData(this, "ticket"), hashMap);

        // Both callbacks are empty, so a failed save is not reported and the local flags keep the
        // chosen values.
        NetUtils.ReloadJSON(this, url
                ,new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {

                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics session covers only the time this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
