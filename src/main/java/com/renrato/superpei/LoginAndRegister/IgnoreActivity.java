/*
 * Runs a password change by phone number: the user requests a verification code, then enters the
 * code and a new password twice. clickVerifyButton checks the number, starts a 60-second countdown
 * that blocks repeat requests, and sends the code request. A success response sets ifCanReg, which
 * clickYesButton requires before it validates the form and sends the change request. Both requests
 * go through NetUtils and map failure codes to toasts, and onDestroy cancels any running
 * countdown.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.R;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IgnoreActivity extends Activity {

    /**
     * True from the moment a code request is sent until the timer's onFinish. While it is set,
     * taps on the verify button only show a wait toast.
     */
    private boolean countingDown=false;
    /**
     * Becomes true only when a code request returns result "success", and it gates clickYesButton.
     * Nothing in this class sets it back to false.
     */
    private boolean ifCanReg=false;
    /**
     * Kept so onDestroy can cancel it. It is replaced on each code request, which countingDown
     * limits to one per 60 seconds.
     */
    private CountDownTimer timer;
    @Bind(R.id.phone_number) EditText mPhoneNumber;//手机号
    @Bind(R.id.verify_number) EditText mVerifyNumber;//验证码
    @Bind(R.id.psd_one) EditText mPasswordText;//密码
    @Bind(R.id.psd_two) EditText mPasswordAgainText;//再次输入密码
    @Bind(R.id.btn_verify) TextView mVerifyButton;//获取验证码
    @Bind(R.id.btn_yes) TextView mYesButton;//确认
    @Bind(R.id.btn_back) ImageView mBackButton;//返回
    @Bind(R.id.title) TextView mTitleText;//标题


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_activity_ignore);
        PushAgent.getInstance(this).onAppStart();//统计应用启动
        // Must come after setContentView so the ids resolve in the inflated layout, and before the
        // title is set, because mTitleText stays null until binding.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The title extra is optional; without it, the layout's own title text stays.
        if (intent.getStringExtra("title") != null) {
            mTitleText.setText(intent.getStringExtra("title"));
        }

    }

    //获取验证码按钮
    @OnClick(R.id.btn_verify)
    public void clickVerifyButton() {
        // countingDown is checked before the phone field, so during a countdown even an empty
        // number only gets the wait toast.
        if (countingDown) {
            Toast.makeText(IgnoreActivity.this, "稍等一会获取~", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                Toast.makeText(IgnoreActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (mPhoneNumber.getText().toString().length() != 11) {
                Toast.makeText(IgnoreActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            } else {
                // The countdown starts before the request is sent and is not undone if the request
                // fails, so a failed request still locks the button for 60 seconds.
                countingDown = true;
                mVerifyButton.setBackgroundResource(R.drawable.lr_verify_button_after);

                // Runs 60000 ms in total and ticks every 1000 ms. onTick shows whole seconds left;
                // for example, 42500 ms left shows "42s", because integer division drops the
                // fraction.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mVerifyButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                    }

                    @Override
                    public void onFinish() {
                        // Restores the button's "get verification code" label and normal
                        // background, and clears countingDown so the next tap sends a new request.
                        mVerifyButton.setText("获取验证码");
                        mVerifyButton.setBackgroundResource(R.drawable.lr_verify_button);
                        countingDown = false;
                    }

                };
                timer.start();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("registerPhone", mPhoneNumber.getText().toString());
                map.put("isModiPassWord", "1");
                String url = NetUtils.getUrl(getApplicationContext(), "mobileVerfiyCodeSend", "1", "1", "1", map);
                NetUtils.ReloadJSON(getApplicationContext(),url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject jsonObject) {
                        Logger.d(String.valueOf(jsonObject));
                        try {
                            // For any result other than "success", the code picks the message:
                            // 1013, 1012 and 1016 each have their own toast, and every other code
                            // gets the generic retry message.
                            if (jsonObject.getString("result").equals("success")) {
                                Toast.makeText(IgnoreActivity.this, "获取成功", Toast.LENGTH_SHORT).show();
                                ifCanReg = true;
                            } else {
                                if (jsonObject.getString("code").equals("1013")) {
                                    Toast.makeText(IgnoreActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                                } else if (jsonObject.getString("code").equals("1012")) {
                                    Toast.makeText(IgnoreActivity.this, "账号未注册", Toast.LENGTH_SHORT).show();
                                } else if (jsonObject.getString("code").equals("1016")) {
                                    Toast.makeText(IgnoreActivity.this, "两次密码不正确", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(IgnoreActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        // A network failure leaves the countdown running, so a retry has to wait
                        // for it to finish.
                        Toast.makeText(IgnoreActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }


    @OnClick(R.id.btn_yes)
    public void clickYesButton(){
        // The checks below run in a fixed order and stop at the first failure with a single toast;
        // nothing is sent unless all of them pass.
        if (!ifCanReg){
            Toast.makeText(IgnoreActivity.this,"请获取验证码",Toast.LENGTH_SHORT).show();
        }else{
                // The length bounds are split across the two fields: the first password needs at
                // least 6 characters and the second at most 20. Because the two must match later,
                // the accepted length is 6 to 20; for example, a 25-character pair fails at the
                // second check.
                if (mPasswordText.getText().toString().length() < 6) {
                    Toast.makeText(IgnoreActivity.this,"密码过短",Toast.LENGTH_SHORT).show();
                }else {
                    if (mPasswordAgainText.getText().toString().length()>20){
                        Toast.makeText(IgnoreActivity.this,"密码过长",Toast.LENGTH_SHORT).show();
                    }else {
                        if (TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                            Toast.makeText(IgnoreActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                        }else {
                            if (TextUtils.isEmpty(mPhoneNumber.getText().toString())){
                                Toast.makeText(IgnoreActivity.this,"请填写手机号",Toast.LENGTH_SHORT).show();
                            }else {
                                if (TextUtils.isEmpty(mPasswordText.getText().toString())){
                                    Toast.makeText(IgnoreActivity.this,"请填写密码",Toast.LENGTH_SHORT).show();
                                }else {
                                    if (TextUtils.isEmpty(mPasswordAgainText.getText().toString())){
                                        Toast.makeText(IgnoreActivity.this,"请再次输入密码",Toast.LENGTH_SHORT).show();
                                    }else {
                                        // The strings are compared exactly, so any difference in
                                        // case or spacing counts as a mismatch.
                                        if (!mPasswordText.getText().toString().equals(mPasswordAgainText.getText().toString())){
                                            Toast.makeText(IgnoreActivity.this,"两次密码填写不一致",Toast.LENGTH_SHORT).show();
                                        }else{
                                            HashMap<String,String> map = new HashMap<String, String>();
                                            map.put("mobilePhone",mPhoneNumber.getText().toString());
                                            // The verification code is sent as typed; if the
                                            // response has code 1013, the handler below shows the
                                            // wrong-code toast.
                                            map.put("verifyCode",mVerifyNumber.getText().toString());
                                            map.put("password",mPasswordAgainText.getText().toString());
                                            String url = NetUtils.getUrl(getApplicationContext(),"modiPass","1","1","1",map);
                                            NetUtils.ReloadJSON(getApplicationContext(),url, new NetUtils.Success() {
                                                @Override
                                                public void OnSuccess(JSONObject jsonObject) {
                                                    try{
                                                        if (jsonObject.getString("result").equals("success")){
                                                            Toast.makeText(IgnoreActivity.this,"修改成功", Toast.LENGTH_SHORT).show();
                                                            // On success, the value the server returns in data
                                                            // is stored under the key "password", not the text
                                                            // the user typed.
                                                            DataStoreUtils.setData(IgnoreActivity.this,"password",jsonObject.getString("data"));
                                                            ifCanReg=true;
                                                        }else{
                                                            if(jsonObject.getString("code").equals("1013")){
                                                                Toast.makeText(IgnoreActivity.this,"验证码不正确", Toast.LENGTH_SHORT).show();
                                                            }else if(jsonObject.getString("code").equals("1012")){
                                                                Toast.makeText(IgnoreActivity.this,"账号未注册", Toast.LENGTH_SHORT).show();
                                                            }else{
                                                                Toast.makeText(IgnoreActivity.this,"获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new NetUtils.Failed() {
                                                @Override
                                                public void OnFail() {
                                                    Toast.makeText(IgnoreActivity.this,"获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }


    @OnClick(R.id.btn_back)
    public void clickBackButton(){
        // Closes the screen without setting a result; any running countdown is stopped in
        // onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested. cancel stops pending ticks so they no
        // longer update the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
