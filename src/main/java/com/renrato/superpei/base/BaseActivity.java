/*
 * Base for the app's screens: hides the action bar, reports app start to the push agent, pairs the
 * Umeng analytics pause and resume calls, and gives subclasses toast and activity-start helpers.
 */
package com.renrato.superpei.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.renrato.superpei.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 活动界面基础类
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature can only be requested before content is set, so subclasses must call
        // super.onCreate before setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try {
            // Any exception, such as one from a null action bar, is swallowed so the screen still
            // opens.
            getActionBar().hide();
        } catch (Exception e) {
        }
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below so analytics sees each span in which this screen is
        // visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 显示short类型的Toast通知
     *
     * @param i_Resource 消息资源Id
     */
    protected void showToast(int i_Resource) {
        // Resolves the id to text so both overloads end in the same toast call.
        showToast(getResources().getString(i_Resource));
    }

    /**
     * 显示short类型的Toast通知
     *
     * @param msg 消息内容
     */
    public void showToast(String msg) {
        ToastUtil.show(getApplicationContext(), msg);
    }

    /**
     * 活动跳转
     *
     * @param tClass 跳转活动类名
     */
    public void skipActivity(Class<?> tClass) {
        // Starts the target with an explicit intent and no extras; this activity is not finished,
        // so it stays on the back stack.
        startActivity(new Intent(BaseActivity.this, tClass));
    }
}
