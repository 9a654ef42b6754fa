/*
 * Shows the invite-code page: onCreateView inflates the layout, binds the views and requests an
 * invite code at once, and InviteCodeLoadSubscriber receives the result on the main thread.
 * Tapping mCode sends another request, but only while its text equals the retry label. The text
 * changes to a loading label before the request, so taps made during a request send nothing.
 */
package com.renrato.superpei.features.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.features.vip.api.VipApi;
import com.renrato.superpei.network.NetBase;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipInviteFragment extends Fragment {
    @Bind(R.id.mApplyButton)
    TextView mApplyButton;
    @Bind(R.id.mCoundText)
    TextView mCoundText;
    @Bind(R.id.mCode)
    TextView mCode;
    @Bind(R.id.mInputCode)
    EditText mInputCode;

    @OnClick(R.id.mCode)
    public void clickCode() {
        if (mCode.getText().toString().equals("点击重新获取")) {
            mCode.setText("获取中");
            NetBase.getInstance().create(VipApi.class).getInviteCode(NetBase.getUrl(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InviteCodeLoadSubscriber(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied against the
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_vip_invite, null);
        ButterKnife.bind(this, view);
        NetBase.getInstance().create(VipApi.class).getInviteCode(NetBase.getUrl(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteCodeLoadSubscriber(this));
        return view;
    }
}
