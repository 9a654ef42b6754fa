/*
 * Shows a retry screen. Its refresh button posts a RefreshObjList event on the default EventBus,
 * leaving the actual reload to whichever subscriber handles that event.
 */
package com.renrato.superpei.Match;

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

import com.renrato.superpei.Common.Event.RefreshObjList;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;

import de.greenrobot.event.EventBus;

/**
 * 错误重新请求界面
 */
public class MatchErrorFragment extends Fragment{
    @Bind(R.id.btn_refresh)
    TextView mRefreshButton;
    private MainMenuActivity mainMenuActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are dropped.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_fragment_error, null);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException at view creation if any activity other than
        // MainMenuActivity hosts this fragment.
        mainMenuActivity = (MainMenuActivity) getActivity();
        return view;
    }
    @OnClick(R.id.btn_refresh)
    public void clickRefresh() {
        //重新加载
        // Posts a fresh RefreshObjList so that whatever subscriber is registered on the default
        // bus reloads the list.
        EventBus.getDefault().post(new RefreshObjList());
    }
}
