/*
 * Screen for sending a meeting invite: the user picks a meeting type and a fee option from choice
 * dialogs, picks a date from a date picker, and types a place and an explanation. meetType and
 * meetFee start at -1 to mark "not chosen". clickApplyButton refuses to send until both are set
 * and the time, address and explanation are non-empty. It then sends the values through InviteApi
 * on an IO thread and hands the result to ApplyResponseListener on the main thread.
 */
package com.renrato.superpei.features.invite;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.features.invite.api.InviteApi;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.DialogUtil;

import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

public class InviteActivity extends BaseActivity {

    /**
     * -1 means no choice yet. clickApplyButton blocks on it, so a picker must store a value other
     * than -1.
     */
    int meetType = -1;
    /**
     * Sent as meetTime. The apply check looks at mTimeButton's text, not at this field.
     */
    Date meetTime;
    int meetFee = -1;

    @Bind(R.id.chat_button)
    TextView mChatButton;
    @Bind(R.id.type_button)
    TextView mTypeButton;
    @Bind(R.id.time_button)
    TextView mTimeButton;
    @Bind(R.id.money_button)
    TextView mMoneyButton;
    @Bind(R.id.address)
    EditText mAddressEdit;
    @Bind(R.id.status)
    EditText mStatusEdit;
    @Bind(R.id.success_wrapper)
    RelativeLayout mSuccessWrapper;
    @Bind(R.id.invite_wrapper)
    RelativeLayout mInviteWrapper;
    @Bind(R.id.back_button)
    ImageView mBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.type_button)
    public void clickType(){
        // The six labels are shown in the order given, and TypePickListener receives the activity.
        DialogUtil.showChoiceDialog(this,new TypePickListener(this),"吃饭","唱歌","电影","逛街","去公园","演出");
    }

    @OnClick(R.id.time_button)
    public void clickTime(){
        DateTime now = new DateTime();
        // This five-slot array and now are handed to DatePickListener. The picker opens on today's
        // date.
        final int[] date = new int[5];
        // Joda months run from 1 to 12 while DatePickerDialog expects 0 to 11, hence the -1: March
        // is 3 in Joda and 2 here.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickListener(this,date,now), now.getYear(), now.getMonthOfYear()-1, now.getDayOfMonth());
        datePickerDialog.show();

    }

    @OnClick(R.id.apply_button)
    public void clickApplyButton(){
        // The checks run in this order, and the first failure shows a toast and returns, so each
        // tap reports only one problem.
        if(meetType == -1){
            showToast("请输入约见类型");
            return;
        }
        if(meetFee == -1){
            showToast("请输入约见费用");
            return;
        }
        if(TextUtils.isEmpty(mTimeButton.getText())){
            showToast("请输入时间");
            return;
        }
        if(TextUtils.isEmpty( mAddressEdit.getText())){
            showToast("请输入地点");
            return;
        }
        if(TextUtils.isEmpty( mStatusEdit.getText())){
            showToast("请输入说明");
            return;
        }

        HashMap params = new HashMap<String,Object>();
        // The receiver comes from the userId extra of the launching Intent. getStringExtra gives
        // null when that extra is absent.
        params.put("receiver", getIntent().getStringExtra("userId"));
        params.put("meetType",meetType);
        params.put("meetPlace", mAddressEdit.getText().toString());
        params.put("meetTime",meetTime);
        params.put("meetFee",meetFee);
        params.put("meetExplain", mStatusEdit.getText().toString());

        // The request runs on RxJava's io scheduler and is observed on the Android main thread, so
        // ApplyResponseListener runs where views may be touched.
        NetBase.getInstance().create(InviteApi.class)
                .sendInvite(NetBase.getUrl(params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApplyResponseListener(this));
    }

    @OnClick(R.id.money_button)
    public void clickMoney(){
        // Shows three fee options in fixed order and hands the pick to MoneyPickListener with the
        // activity.
        DialogUtil.showChoiceDialog(this,new MoneyPickListener(this),"我买单","AA制","对方买单");
    }

    @OnClick(R.id.back_button)
    public void clickBack(){
        // Closes the screen without sending, and the chosen values are not kept.
        finish();
    }


}
