/*
 * Shows a two-pane industry picker: the left list holds one entry per parent description and the
 * right list holds the industries under the chosen parent. onCreate fills both from the local
 * Realm store when it has rows, grouping them in groupedModels. Otherwise it requests the list
 * from the server and hands the result to mapper, error and subscriber objects that receive this
 * activity. An IndustryChangeEvent posted on EventBus swaps the right list to another group, so
 * the activity is registered for events from onCreate to onDestroy.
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
import com.renrato.superpei.database.Industry;
import com.renrato.superpei.event.IndustryChangeEvent;
import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.features.auth.adapter.IndustryAdapter;
import com.renrato.superpei.features.auth.model.IndustryModel;
import com.renrato.superpei.network.NetBase;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndustryActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView mBackButton;
    @Bind(R.id.left_recycler_view)
    RecyclerView mLeftRecycle;
    @Bind(R.id.right_recycler_view)
    RecyclerView mRightRecycle;

    IndustryAdapter leftAdapter;
    IndustryAdapter rightAdapter;

    /**
     * The adapters hold these same list objects, so the lists are changed in place and followed by
     * refresh instead of being replaced.
     */
    ArrayList<IndustryModel> leftItems = new ArrayList<>();
    ArrayList<IndustryModel> rightItems = new ArrayList<>();
    /**
     * Keyed by parent description; each value lists every stored industry with that parent.
     */
    Map<String, ArrayList<IndustryModel>> groupedModels = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IndustrychangeBus(IndustryChangeEvent event) {
        rightItems.clear();
        rightItems.addAll(groupedModels.get(event.fatherDescription));
        rightAdapter.refresh();
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_industry);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events only arrive while the activity
        // exists.
        EventBus.getDefault().register(this);

        mLeftRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRightRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The third argument differs between the two adapters: true for the left pane and false
        // for the right.
        leftAdapter = new IndustryAdapter(leftItems, this, true);
        rightAdapter = new IndustryAdapter(rightItems, this, false);
        mLeftRecycle.setAdapter(leftAdapter);
        mRightRecycle.setAdapter(rightAdapter);

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Industry> industrys = realm.where(Industry.class)
                .findAll();
        if (industrys.size() != 0) {
            // group the stored industries by their parent description
            for (Industry industry : industrys) {
                // For rows with parents A, A and B, this builds A mapped to two models and B
                // mapped to one, giving two left entries.
                if (groupedModels.containsKey(industry.getFatherdescription())) {
                    groupedModels.get(industry.getFatherdescription())
                            .add(new IndustryModel(industry.getId(), industry.getFathercode(), industry.getFatherdescription(), industry.getFullcode(), industry.getFulldescription()));
                } else {
                    ArrayList<IndustryModel> group = new ArrayList<IndustryModel>();
                    group.add(new IndustryModel(industry.getId(), industry.getFathercode(), industry.getFatherdescription(), industry.getFullcode(), industry.getFulldescription()));
                    groupedModels.put(industry.getFatherdescription(), group);
                }
            }
            // Left order follows the HashMap key set, so it is not sorted and may differ from the
            // stored order.
            for (String fatherDescription : groupedModels.keySet())
                leftItems.add(new IndustryModel("", "", "", "", fatherDescription));
            // A left entry carries only the parent description, in the last constructor slot,
            // which is why getFulldescription reads it back. This branch has at least one row, so
            // leftItems is non-empty and the right pane starts with the first entry's group.
            rightItems.addAll(groupedModels.get(leftItems.get(0)
                    .getFulldescription()));
            leftAdapter.refresh();
            rightAdapter.refresh();
            realm.close();
        } else {
            // nothing stored yet: load the list from the server
            NetBase.getInstance().create(AuthApi.class)
                    .getIndustries(NetBase.getUrl(null))
                    .subscribeOn(Schedulers.io())
                    .map(new IndustryResultMapper(this))
                    .doOnError(new IndustryErrorAction(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IndustrySubscriber(this));
            // The Realm instance is closed once the request is subscribed; the request itself runs
            // on the io scheduler.
            realm.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
