/*
 * Shows school entries in a list under a search field. onCreate binds the views, sets up a
 * vertical list over schoolList through SchoolAdapter, and attaches SchoolSearchWatcher to the
 * search field. It then starts a background load whose result reaches SchoolLoadSubscriber on the
 * main thread. The watcher and the load helpers are each handed this activity.
 */
package com.renrato.superpei.features.auth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.features.auth.adapter.SchoolAdapter;
import com.renrato.superpei.features.auth.model.SchoolModel;
import com.renrato.superpei.view.ClearEditText;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolActivity extends BaseActivity {

    @Bind(R.id.edittext)
    ClearEditText mEditText;
    @Bind(R.id.schoollist)
    RecyclerView mRecycleView;
    @Bind(R.id.btn_back)
    ImageView mButtonBack;

    ArrayList<SchoolModel> allSchools = new ArrayList<>();

    ArrayList<SchoolModel> schoolList = new ArrayList<>();

    SchoolAdapter schoolAdapter;

    @OnClick(R.id.btn_back)
    public void clickBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_school);

        ButterKnife.bind(this);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        // schoolList starts empty, so the list shows nothing until the load delivers. The adapter
        // is also given the search field.
        schoolAdapter = new SchoolAdapter(schoolList, this, mEditText);

        mRecycleView.setAdapter(schoolAdapter);

        // The watcher is attached before the load starts, so typing can begin before the list
        // arrives. In the chain below, subscribeOn moves both SchoolLoadOnSubscribe and
        // SchoolLoadFunction onto an io thread.
        mEditText.addTextChangedListener(new SchoolSearchWatcher(this));

        // Load the school list in the background and deliver it on the main thread
        Observable.create(new SchoolLoadOnSubscribe(this))
                .map(new SchoolLoadFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SchoolLoadSubscriber(this));

    }

    /**
     * Clears the bound view fields after the base class has run its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
