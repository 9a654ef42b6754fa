/*
 * Screen with an about page, feedback, invite and VIP entries plus a back button. onCreate sets
 * the layout, reports app start to the push agent and then binds the views. Each bound click
 * handler either closes the screen or starts another activity. onResume and onPause forward to
 * MobclickAgent so that session analytics see each visible period.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.Common.ShareActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.ShareAndFeedBack.FeedBackActivity;
import com.renrato.superpei.features.vip.VipActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class InfoActivity extends Activity {

    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.btn_guanyu)
    LinearLayout mGuanButton;
    @Bind(R.id.btn_feedback)
    LinearLayout mFeedButton;
    @Bind(R.id.btn_invite)
    LinearLayout mInviteButton;
    @Bind(R.id.btn_vip)
    LinearLayout mVipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_info);
        PushAgent.getInstance(this).onAppStart();
        // Binding comes after setContentView, since the binder looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_back)
    public void clickBackButton(){
        // Only closes this activity; no result is set for the caller.
        this.finish();
    }

    @OnClick(R.id.btn_guanyu)
    public void clickGuanButton(){
        // startActivity throws for an ACTION_VIEW intent that no installed app can open. The catch
        // turns that into a short toast instead of a crash.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.matchapp.example/aboutus.html"));
            startActivity(i);
        } catch(Exception e) {
            Toast.makeText(this, "请安装浏览器",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.btn_feedback)
    public void clickFeedButton(){
        this.startActivity(new Intent(this, FeedBackActivity.class));
    }

    @OnClick(R.id.btn_invite)
    public void clickInviteButton(){
        this.startActivity(new Intent(this, ShareActivity.class));
    }

    @OnClick(R.id.btn_vip)
    public void clickVipButton(){
        this.startActivity(new Intent(this, VipActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
