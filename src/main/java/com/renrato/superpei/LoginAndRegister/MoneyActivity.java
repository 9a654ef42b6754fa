/*
 * Shows nine amount ranges in yuan and returns the one the user taps to the calling activity.
 * Tapping a row returns RESULT_OK with the range text under "result" and its index under "number",
 * then closes the screen. The back button closes with RESULT_CANCELED instead. Page and session
 * analytics are reported in onResume and onPause.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.LoginAndRegister.Adapter.SearchAdapter;
import com.renrato.superpei.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class MoneyActivity extends Activity {

    @Bind(R.id.btn_back)
    ImageView mButtonBack;
    @Bind(R.id.data_list)
    ListView mListView;
    private ArrayList<String> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_money_choose);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        // The order of rows defines the index returned as "number": 0 is the lowest range and 8
        // the highest.
        dataList=new ArrayList<String>();
        dataList.add("2000元以下");
        dataList.add("2000-4000元");
        dataList.add("4000-6000元");
        dataList.add("6000-8000元");
        dataList.add("8000-10000元");
        dataList.add("10000-15000元");
        dataList.add("15000-20000元");
        dataList.add("20000-50000元");
        dataList.add("50000元以上");
        mListView.setAdapter(new SearchAdapter(dataList,MoneyActivity.this));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes dataList directly; for example, tapping the third row returns
                // "4000-6000元" with number 2.
                intent.putExtra("result",dataList.get(position));
                intent.putExtra("number",position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void clickButtonBack() {
        // The caller receives RESULT_CANCELED with no intent data, so it should not read the
        // extras in that case.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported as "SplashScreen". onPageStart here must stay paired with onPageEnd
        // in onPause.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

}
