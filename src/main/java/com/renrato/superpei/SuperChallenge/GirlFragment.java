/*
 * Shows the user's own challenge group and lets the user join that group's chat. refreshUI asks
 * the server for the group with the sex flag from sex(), fills the bound views and keeps the
 * groupId and a ChallengeModel built from the reply. clickChallenge joins that group through
 * EMGroupManager on a worker thread and reports back through handler, which on success tells the
 * server and opens ChatHallActivity with the model. The VIP panel is hidden when the stored flag,
 * the server reply or a PaySuccess event marks the user as VIP.
 */
package com.renrato.superpei.SuperChallenge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.ChatHallActivity;
import com.renrato.superpei.Common.Event.PaySuccess;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;
import com.renrato.superpei.features.vip.VipActivity;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressWarnings("ALL")
public class GirlFragment extends Fragment {
    @Bind(R.id.challenge)
    RelativeLayout mChallengeLayout;
    @Bind(R.id.error_layout)
    LinearLayout mErrorLayout;
    @Bind(R.id.success_layout)
    LinearLayout mSuccessLayout;
    @Bind(R.id.btn_enter)
    TextView mEnterButton;
    @Bind(R.id.last_time)
    TextView mLastTime;
    @Bind(R.id.createtime)
    TextView mCreateTime;
    @Bind(R.id.name)
    TextView userName;
    @Bind(R.id.btn_vip)
    TextView mVipButton;
    @Bind(R.id.person_num)
    TextView personNum;
    @Bind(R.id.friend_num)
    TextView friendNum;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.vip_layout)
    LinearLayout vipLinear;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.height)
    TextView height;
    @Bind(R.id.xingzuo)
    TextView xingzuo;
    @Bind(R.id.onlineNum)
    TextView onlineNum;
    @Bind(R.id.pic_url)
    SimpleDraweeView pic_url;
    @Bind(R.id.iconUrl)
    SimpleDraweeView iconUrl;
    /**
     * Set only by a successful refreshUI, and read by clickChallenge and by the repoGroup request
     * in handler.
     */
    private String groupId;
    /**
     * Created in onCreateView; clickChallenge shows it, and both handler branches dismiss it.
     */
    private ACProgressFlower progressDialog;
    /**
     * Built from the last successful load; while it is null a successful join still reports to the
     * server but does not open the chat hall.
     */
    private ChallengeModel model;

    @OnClick(R.id.btn_vip)
    public void clickVipButton() {
        startActivity(new Intent(getActivity(), VipActivity.class));
    }

    /**
     * joinGroup is called synchronously and throws on failure, so it runs on a new thread. Results
     * reach the UI only through handler: what 1 with arg1 1 for joined, what 1 with arg1 0 for a
     * full group, and what 2 for any other failure.
     */
    @OnClick({R.id.challenge, R.id.btn_enter})
    public void clickChallenge() {
        progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                // The group is read before joining so its member count is at hand if the join
                // throws; if group is null there, the count call throws and the inner catch sends
                // message 2.
                EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
                try {
                    EMGroupManager.getInstance().joinGroup(groupId);
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    try {
                        // Exactly 200 members counts as full: arg1 0 only dismisses the dialog,
                        // with no chat and no toast. Any other count, e.g. 150, sends 2 and the
                        // network toast.
                        if (group.getAffiliationsCount() == 200) {
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = 0;
                            handler.sendMessage(message);
                            return;
                        }
                        handler.sendEmptyMessage(2);
                    } catch (Exception e1) {
                        handler.sendEmptyMessage(2);
                    }
                    // Without this return the success message below would also be sent after a
                    // failed join.
                    return;
                }
                Message message = new Message();
                message.what = 1;
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        }.start();

    }

    /**
     * Built with the no-argument constructor while the fragment is constructed, so it is tied to
     * that thread's looper and handleMessage runs there, where views and Toast can be used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int ifApply = msg.arg1;
                    progressDialog.dismiss();
                    // isAdded guards getContext and startActivity in case the fragment was
                    // detached while the join ran; the dialog is dismissed either way.
                    if (ifApply == 1 && isAdded()) {
                        // Reports the join to the server. The reply is only logged, a failure is
                        // ignored, and the chat hall opens without waiting for either.
                        String url = NetBase.getServer() + "group/repoGroup?userId=" + DataStoreUtils.getData(getContext(), "user_id") + "&groupId=" + groupId;
                        NetUtils.ReloadJSON(getActivity(), url, new NetUtils.Success() {
                            @Override
                            public void OnSuccess(JSONObject response) {
                                Logger.json(String.valueOf(response));
                            }
                        }, new NetUtils.Failed() {
                            @Override
                            public void OnFail() {

                            }
                        });
                        if (model != null) {
                            Intent i = new Intent(getActivity(), ChatHallActivity.class);
                            i.putExtra("model", model);
                            startActivity(i);
                        }
                    }
                    break;
                case 2:
                    progressDialog.dismiss();
                    if (isAdded())
                        Toast.makeText(getContext(), "请检查网路", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so PaySuccess events reach the fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.super_fragment_girl, null);
        // Must run before refreshUI and the listener below, which use the bound fields.
        ButterKnife.bind(this, view);
        // Created here, before any click can reach clickChallenge, which shows it without a null
        // check.
        progressDialog = DialogUtils.getProgressDialog("加载中", getActivity());
        refreshUI();
        // Tapping the error panel retries the same load.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshUI();
            }
        });
        // A stored "1" hides the VIP panel before the server answers; refreshUI and
        // onEventMainThread can also hide it, and nothing here shows it again.
        if (DataStoreUtils.getData(getActivity(), "if_vip").equals("1")) {
            vipLinear.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so Umeng analytics records each visible span of this
        // page.
        MobclickAgent.onPageStart("GirlFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GirlFragment");
    }

    private void refreshUI() {
        // With a stored user_id of 42 the query part becomes group/myGroup?userId=42&sex=1,
        // appended to the server base.
        String url = NetBase.getServer() + "group/myGroup?userId=" + DataStoreUtils.getData(getActivity(), "user_id") + "&sex=" + sex();
        Logger.d(url);
        NetUtils.ReloadJSON(getActivity(), url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                try {
                    // Any result other than "success" leaves both panels as they were, so that
                    // case shows no error panel.
                    if (response.getString("result").equals("success")) {
                        mErrorLayout.setVisibility(View.GONE);
                        mSuccessLayout.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = response.getJSONObject("data");
                        // data holds the group's fields and data.user holds the owner's profile,
                        // which is why values are read from both.
                        JSONObject userObj = response.getJSONObject("data").getJSONObject("user");
                        // Keeps only the text before the first space, e.g. "A B" becomes "A"; a
                        // value with no space is kept whole.
                        mCreateTime.setText(jsonObject.getString("createtime").split(" ")[0]);
                        groupId = jsonObject.getString("groupId");
                        userName.setText(userObj.getString("nickName"));
                        personNum.setText(userObj.getString("onlineNum"));
                        friendNum.setText(userObj.getString("friendNum"));
                        mLastTime.setText("最后进入时间" + userObj.getString("lastLoginTime"));
                        address.setText(userObj.getString("area"));
                        if (userObj.getString("isVip").equals("1")) {
                            vipLinear.setVisibility(View.GONE);
                        }
                        nickname.setText(userObj.getString("nickName"));
                        age.setText(userObj.getString("age"));
                        height.setText(userObj.getString("height"));
                        area.setText(userObj.getString("area"));
                        xingzuo.setText(userObj.getString("xingzuo"));
                        onlineNum.setText(userObj.getString("onlineNum"));
                        pic_url.setImageURI(Uri.parse(jsonObject.getString("pic_url")));
                        iconUrl.setImageURI(Uri.parse(userObj.getString("iconUrl")));
                        // The model repeats the shown values plus the group name and userId, and
                        // is what handler passes to ChatHallActivity as the extra "model".
                        model = new ChallengeModel(jsonObject.getString("name"), groupId, jsonObject.getString("pic_url"),
                                userObj.getString("userId"),
                                userObj.getString("iconUrl"),
                                userObj.getString("nickName"),
                                userObj.getString("age"),
                                userObj.getString("height"),
                                userObj.getString("area"),
                                userObj.getString("xingzuo"),
                                userObj.getString("onlineNum")
                        );
                    }

                } catch (JSONException e) {
                    // A missing key partway through leaves the views set so far filled in and
                    // groupId possibly updated, but switches to the error panel.
                    e.printStackTrace();
                    mErrorLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the success panel's space in the layout, unlike the GONE
                    // used for the error panel on success.
                    mSuccessLayout.setVisibility(View.INVISIBLE);
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // A network failure shows the same error panel, whose click listener retries the
                // load.
                mErrorLayout.setVisibility(View.VISIBLE);
                mSuccessLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 查询自己擂台时带的性别参数, 女生为1
     */
    String sex() {
        return "1";
    }

    //支付完成的eventbus
    public void onEventMainThread(PaySuccess paySuccess) {
        // EventBus delivers onEventMainThread on the main thread, so the view can be changed here
        // directly; this relies on vipLinear being bound.
        vipLinear.setVisibility(View.GONE);
    }
}
