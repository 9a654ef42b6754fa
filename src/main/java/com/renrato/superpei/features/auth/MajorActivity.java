/*
 * Shows a searchable list of majors. onCreate binds the views, gives the adapter the displayed
 * list and the search field, and attaches a text watcher holding this activity. It then loads data
 * off the main thread through a source and a parser and delivers it on the main thread to a
 * subscriber, each built with this activity.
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
import com.renrato.superpei.features.auth.adapter.MajorAdapter;
import com.renrato.superpei.features.auth.model.MajorModel;
import com.renrato.superpei.view.ClearEditText;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MajorActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView mButtonBack;
    @Bind(R.id.major_search_view)
    ClearEditText mEditText;
    @Bind(R.id.main_recycler_view)
    RecyclerView mRecycleView;

    /**
     * Kept apart from displayedMajors, which is the only list the adapter holds.
     */
    ArrayList<MajorModel> allMajors = new ArrayList<>();
    ArrayList<MajorModel> displayedMajors = new ArrayList<>();

    MajorAdapter majorAdapter;

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_select_main);
        ButterKnife.bind(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds displayedMajors itself and also gets the search field.
        majorAdapter = new MajorAdapter(displayedMajors, this, mEditText);
        mRecycleView.setAdapter(majorAdapter);
        mEditText.addTextChangedListener(new MajorSearchWatcher(this));

        // subscribeOn applies upstream even though it follows map, so MajorLoadSource and
        // MajorParser both run on the io scheduler; only MajorSubscriber runs on the main thread.
        Observable.create(new MajorLoadSource(this))
                .map(new MajorParser(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MajorSubscriber(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
