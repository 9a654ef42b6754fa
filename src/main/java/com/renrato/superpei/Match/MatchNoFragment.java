/*
 * Shows the screen for when no match was found, with three buttons: one opens the VIP screen, one
 * opens sharing, and one posts a NeedMatch event to ask for another match. The apply button reads
 * as already-VIP when a stored flag says so at view creation, or when a PaySuccess event arrives
 * while the view exists. The fragment stays subscribed to the default EventBus from onCreate until
 * onDestroy, across any number of view rebuilds.
 */
package com.renrato.superpei.Match;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.Common.Event.NeedMatch;
import com.renrato.superpei.Common.Event.PaySuccess;
import com.renrato.superpei.Common.ShareActivity;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.features.vip.VipActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class MatchNoFragment extends Fragment {
    @Bind(R.id.btn_apply)
    TextView mApplyButton;
    @Bind(R.id.btn_share)
    TextView mShareButton;
    @Bind(R.id.btn_once_again)
    TextView mOnceAgain;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView gives one subscription for the
        // fragment's whole life, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_fragment_no, null);
        ButterKnife.bind(this, view);
        // The stored value is compared as the string "1"; any other value leaves the layout's
        // default button text.
        if (DataStoreUtils.getData(getActivity(), "if_vip").equals("1")) {
            mApplyButton.setText("您已经是VIP");
        }
        return view;
    }

    @OnClick(R.id.btn_apply)
    public void clickApplyButton() {
        startActivity(new Intent(getActivity(), VipActivity.class));
    }

    @OnClick(R.id.btn_share)
    public void clickShareButton() {
        startActivity(new Intent(getActivity(), ShareActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page span covers only the time the
        // fragment is resumed.
        MobclickAgent.onPageStart("MatchNoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchNoFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_once_again)
    public void clickOnceAgain() {
        // Only posts NeedMatch; this fragment has no handler for that event itself.
        EventBus.getDefault().post(new NeedMatch());
    }

    /**
     * Delivered on the main thread, so the button text can be set directly. mApplyButton is only
     * bound once a view exists, and the subscription outlives the view; a view built later reads
     * the stored flag instead.
     */
    public void onEventMainThread(PaySuccess event) {
        if (mApplyButton == null) return;
        mApplyButton.setText("您已经是VIP");
    }
}
