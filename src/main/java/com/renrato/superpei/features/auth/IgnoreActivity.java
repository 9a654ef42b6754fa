/*
 * Lets a user set a new password with a phone verification code. Tapping the verify button checks
 * the phone field, blocks repeat taps through sendingCode, starts a 60-second countdown and sends
 * a code request. Tapping yes checks all four inputs and sends the phone, code and encoded
 * password. Both requests run on the io scheduler and deliver on the main thread to subscriber
 * objects that receive this activity. onCreate must run first, since it binds the views and
 * creates the loading dialog that the yes handler shows.
 */
package com.renrato.superpei.features.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.DialogUtil;
import com.renrato.superpei.util.PasswordEncoder;
import com.renrato.superpei.util.ToastUtil;
import com.renrato.superpei.view.LoadingDialog;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IgnoreActivity extends BaseActivity {

    /**
     * Created once in onCreate and shown when the reset request starts.
     */
    LoadingDialog loadingDialog;


    /**
     * Set true when a code request starts; while true, taps on the verify button only show a
     * toast.
     */
    boolean sendingCode=false;

    @Bind(R.id.input_phone)
    EditText mPhoneNumber;
    @Bind(R.id.verify)
    EditText mVerifyNumber;
    @Bind(R.id.password)
    EditText mPasswordText;
    @Bind(R.id.password_again)
    EditText mPasswordAgainText;
    @Bind(R.id.verify_button)
    TextView mVerifyButton;
    @Bind(R.id.yes)
    TextView mYesButton;
    @Bind(R.id.back)
    ImageView mBackButton;
    @Bind(R.id.top_title)
    TextView mTitleText;
    /**
     * Copied from the ifGoTo intent extra in onCreate; stays false when the extra is absent.
     */
    boolean goToAfter=false;

    @OnClick(R.id.back)
    public void clickBack(){finish();}

    @OnClick(R.id.verify_button)
    public void clickVerifyButton(){
        if(sendingCode)Toast.makeText(this,"稍等一会获取~",Toast.LENGTH_SHORT).show();
        else {
            // Empty input is checked before length so each case gets its own toast; any non-empty
            // text whose length is not exactly 11 characters, such as 10 or 12 digits, is rejected
            // without a request.
            if (TextUtils.isEmpty(mPhoneNumber.getText().toString()))
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            else if (mPhoneNumber.getText().toString().length()!=11)
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            else {
                // The flag and background change happen before the request is sent, so a second
                // tap during the request is already blocked.
                sendingCode=true;
                mVerifyButton.setBackgroundResource(R.drawable.retrieve_code_disable_selector);
                // 60 s countdown, ticking every second
                new ResetPasswordCountDownTimer(this, 60000, 1000).start();
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("registerPhone", mPhoneNumber.getText().toString());
                // Sent with the phone number under this key, as an integer.
                params.put("isModiPassWord", 1);
                // NetBase.getUrl turns the parameter map into the argument for sendVerifyCode; the
                // call runs on the io scheduler and SendCodeSubscriber receives the result on the
                // main thread.
                NetBase.getInstance().create(AuthApi.class)
                        .sendVerifyCode(NetBase.getUrl(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendCodeSubscriber(this));
            }
        }
    }

    @OnClick(R.id.yes)
    public void clickYesButton(){
        // Checks run in order and only the first failing one shows a toast. Length is measured on
        // the first password only, so 5 characters reports too short, 21 reports too long, and 6
        // through 20 pass. Only after that does any difference from the second field report a
        // mismatch.
        if (TextUtils.isEmpty(mPhoneNumber.getText().toString()))
            ToastUtil.show(this,"请填写手机号");
        else if (TextUtils.isEmpty(mVerifyNumber.getText().toString()))
            ToastUtil.show(this,"请填写验证码");
        else if (TextUtils.isEmpty(mPasswordText.getText().toString()))
            ToastUtil.show(this,"请填写密码");
        else if (TextUtils.isEmpty(mPasswordAgainText.getText().toString()))
            ToastUtil.show(this,"请再次填写密码");
        else if (mPasswordText.getText().toString().length()<6)
            ToastUtil.show(this,"密码过短(6-20)");
        else if (mPasswordText.getText().toString().length()>20)
            ToastUtil.show(this,"密码过长(6-20)");
        else if (!mPasswordText.getText().toString().equals(mPasswordAgainText.getText().toString()))
            ToastUtil.show(this,"两次密码填写不一致");
        else{
            // Depends on loadingDialog having been created in onCreate.
            loadingDialog.show();
            HashMap<String,Object> params=new HashMap<String,Object>();
            params.put("userPhone",mPhoneNumber.getText().toString());
            params.put("mobileVerifyCode",mVerifyNumber.getText().toString());
            // Only the encoded form of the password goes into the request parameters.
            params.put("userPassword", PasswordEncoder.encode(mPasswordText.getText().toString()));
            NetBase.getInstance().create(AuthApi.class)
                    .modifyPassword(NetBase.getUrl(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PasswordResetSubscriber(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_ignore);
        // Binding follows setContentView because the views are found in the layout just set; the
        // title extra below is applied only after mTitleText is bound.
        ButterKnife.bind(this);
        loadingDialog= DialogUtil.createLoadingDialog("修改中",this);
        if(getIntent().hasExtra("ifGoTo"))
            goToAfter=getIntent().getBooleanExtra("ifGoTo",false);
        if(getIntent().hasExtra("title"))
            mTitleText.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
