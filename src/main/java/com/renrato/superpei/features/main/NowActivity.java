/*
 * Shows a list of NowItem entries. onCreate inflates the layout, binds the views and attaches a
 * NowAdapter over an initially empty items list. It then fetches the list over the network on the
 * io scheduler and delivers the result on the main thread to a NowListObserver built with this
 * activity.
 */
package com.renrato.superpei.features.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.features.main.api.CompanyService;
import com.renrato.superpei.features.main.adapter.NowAdapter;
import com.renrato.superpei.features.main.model.NowItem;
import com.renrato.superpei.network.NetBase;

import java.util.ArrayList;

public class NowActivity extends BaseActivity {

    @Bind(R.id.back_button)
    ImageView mBackButton;
    NowAdapter adapter;
    ArrayList<NowItem> items;
    @Bind(R.id.now_person)
    TextView mNowPerson;
    @Bind(R.id.now_pair)
    TextView mNowPair;
    @Bind(R.id.now_num)
    TextView mNowNum;
    @Bind(R.id.list)
    RecyclerView mList;

    @OnClick(R.id.back_button)
    public void clickBackButton() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now);
        // Must follow setContentView so the bound ids can be found, and must precede any use of
        // mList just below.
        ButterKnife.bind(this);
        // The adapter keeps this same list object, so entries later added to items show once the
        // adapter is notified.
        items = new ArrayList<>();
        adapter = new NowAdapter(items, this);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        // Request the list and hand the result to the observer
        NetBase.getInstance().create(CompanyService.class)
                .getNowList(NetBase.getUrl(null))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NowListObserver(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
