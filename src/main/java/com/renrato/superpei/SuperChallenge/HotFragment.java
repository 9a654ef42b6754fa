/*
 * Shows a pull-to-refresh list of type 2 challenge groups loaded from the server and lets a user
 * enter one as a chat group. onCreateView wires the list, an adapter over the shared mList, and
 * both pull directions to refresh, which downloads a page, replaces or extends mList, and advances
 * nowPage. Tapping a row joins the group on a background thread, and the thread reports the
 * outcome as a Message to handler. handler registers attendance with the server and opens
 * ChatHallActivity. onResume and onPause bracket the page's analytics session.
 */
package com.renrato.superpei.SuperChallenge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.ChatHallActivity;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.Adapter.ChallengeAdapter;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFragment extends Fragment {


    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.error_layout)
    LinearLayout mErrorLayout;
    private ChallengeAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and refresh changes it in place rather than
     * replacing it, so notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<ChallengeModel> mList;
    private ACProgressFlower progressDialog;
    /**
     * Value sent as start on pull-up. It is reset to 1 after a successful pull-down and
     * incremented after each non-empty pull-up: after the first load a pull-up sends
     * start=1&limit=5 and, if rows come back, nowPage becomes 2.
     */
    private int nowPage = 1;
    /**
     * Page size for pull-up only; pull-down hardcodes limit=5, so the two agree only while this
     * stays 5.
     */
    private int nowLimit = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.super_fragment_hot, null);
        // Fills mListview and mErrorLayout; every use of them below depends on this running first.
        ButterKnife.bind(this, view);

        Logger.d("执行");
        progressDialog = DialogUtils.getProgressDialog("加载中", getActivity());
        mList = new ArrayList<ChallengeModel>();
        adapter = new ChallengeAdapter(mList, getActivity());
        mListview.setAdapter(adapter);
        // BOTH enables pulling from either end, and each direction is routed to its own callback
        // in the listener below.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mListview
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("一大波擂台袭来...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mListview
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示

        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always asks for the first page and passes true, so the reply replaces
                // the list.
                String url = NetBase.getServer() + "group/getGroup?type=2&start=0&limit=5";
                refresh(url, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up passes false, so the reply is appended and nowPage advances only if rows
                // arrive.
                String url = NetBase.getServer() + "group/getGroup?type=2&start=" + nowPage + "&limit=" + nowLimit;
                refresh(url, false);
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A stored sex value of "1" blocks entering any group; only the toast is shown.
                if (DataStoreUtils.getData(getContext(), "sex").equals("1")) {
                    Toast.makeText(getContext(), "不能进别人的擂台哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // Shown here and dismissed by handler for both message codes.
                    progressDialog.show();
                    // The click position is one ahead of the mList index, so the index is adjusted
                    // once here and carried in arg2 for the handler to use directly.
                    final String groupId = mList.get(position - 1).getId();
                    // joinGroup is a blocking call, so it runs off the UI thread; the thread never
                    // touches views and reports only through handler.
                    new Thread() {
                        @Override
                        public void run() {
                            /**
                             * 如果进群失败，那就看是不是群聊满员了？
                             */
                            EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
                            // group is read before joining and may be null; in that case the count
                            // check below throws and the inner catch sends code 2.
                            try {
                                EMGroupManager.getInstance().joinGroup(groupId);

                            } catch (EaseMobException e) {
                                e.printStackTrace();
                                try {
                                    // A failed join with exactly 200 affiliations is sent as
                                    // what=1, arg1=0, which the handler uses only to dismiss the
                                    // dialog. Any other count sends code 2, which also shows a
                                    // toast.
                                    if (group.getAffiliationsCount() == 200) {
                                        Message message = new Message();
                                        message.what = 1;
                                        message.arg1 = 0;
                                        message.arg2 = position - 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("groupId", groupId);
                                        message.setData(bundle);
                                        handler.sendMessage(message);
                                    } else {
                                        handler.sendEmptyMessage(2);
                                    }
                                    // Both returns end the thread, so the success message below is
                                    // sent only when joinGroup returned without throwing.
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    handler.sendEmptyMessage(2);
                                }
                                return;
                            }


                            /**
                             * 进群成功
                             */
                            Message message = new Message();
                            // what=1 with arg1=1 means the join succeeded; arg2 is the mList index
                            // and the bundle carries the group id.
                            message.what = 1;
                            message.arg1 = 1;
                            message.arg2 = position - 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("groupId", groupId);
                            message.setData(bundle);
                            handler.sendMessage(message);

                        }
                    }.start();

                }
            }
        });
        // Puts the list into refreshing state so the first page loads without a user pull.
        mListview.setRefreshing();
        return view;
    }

    /**
     * Requests url through NetUtils.ReloadJSON and merges the reply into mList. flag true replaces
     * the contents and resets nowPage; flag false appends and advances it. Every path through both
     * callbacks ends the pull animation with onRefreshComplete.
     */
    private void refresh(String url, final boolean flag) {
        NetUtils.ReloadJSON(getActivity(), url,

                new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            // A result other than "success" leaves mList and nowPage unchanged;
                            // only the dialog is dismissed and the refresh ended.
                            if (response.getString("result").equals("success")) {
                                JSONArray array = response.getJSONArray("data");
                                Logger.d(String.valueOf(array.length()));
                                // An empty page changes nothing, including nowPage, so repeated
                                // pull-ups at the end keep requesting the same start.
                                if (array.length() == 0) {
                                    mListview.onRefreshComplete();
                                    return;
                                }
                                // Example: a pull-down with 5 rows clears the list and sets
                                // nowPage to 1; a following pull-up with 5 rows appends them and
                                // moves nowPage from 1 to 2.
                                if (flag) {
                                    mList.clear();
                                    nowPage = 1;
                                } else {
                                    nowPage++;
                                }
                                if (flag) {
                                    mList.clear();
                                }
                                // Each element needs groupId, name, pic_url and a user object with
                                // every key read below. A missing key throws JSONException after
                                // earlier elements of this page have already been added to mList.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj_data = (JSONObject) array.get(i);
                                    JSONObject obj_user = ((JSONObject) array.get(i)).getJSONObject("user");
                                    ChallengeModel model = new ChallengeModel();
                                    model.setId(obj_data.getString("groupId"));
                                    model.setName(obj_data.getString("name"));
                                    model.setPic_url(obj_data.getString("pic_url"));
                                    model.setUserid(obj_user.getString("userId"));
                                    model.setIconUrl(obj_user.getString("iconUrl"));
                                    model.setNickname(obj_user.getString("nickName"));
                                    model.setAge(obj_user.getString("age"));
                                    model.setHeight(obj_user.getString("height"));
                                    model.setArea(obj_user.getString("area"));
                                    model.setXingzuo(obj_user.getString("xingzuo"));
                                    model.setOnlineNum(obj_user.getString("onlineNum"));
                                    mList.add(model);
                                }

                                adapter.notifyDataSetChanged();
                                // Any successfully parsed page hides the error layout shown by an
                                // earlier failure.
                                mErrorLayout.setVisibility(View.INVISIBLE);

                            }
                            progressDialog.dismiss();
                            mListview.onRefreshComplete();
                        } catch (JSONException e) {
                            // Rows appended before the failing element stay in mList and are shown
                            // by this notify.
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                            mListview.onRefreshComplete();
                        }
                    }
                },



                new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        progressDialog.dismiss();
                        mListview.onRefreshComplete();
                        // The error layout appears only when there is nothing to show, so rows
                        // from earlier loads stay visible after a later failure.
                        if (mList.size() == 0) {
                            mErrorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Created without a Looper, so it is bound to the thread that constructs the fragment and runs
     * its messages there. what=1 carries a join result and what=2 a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int ifApply = msg.arg1;
                    final int position = msg.arg2;

                    progressDialog.dismiss();
                    // The dialog is dismissed for both join outcomes, including arg1=0 (full
                    // group), which does nothing further.
                    Logger.d(String.valueOf(position) + "============handler");
                    /**
                     * 如果可以进去，就调用报到接口，并跳进聊天页面
                     */
                    if (ifApply == 1 && isAdded()) {
                       /* 报到 */
                        String groupId = msg.getData().getString("groupId");
                        // Reached only after a successful join while the fragment is still
                        // attached. repoGroup is sent, its reply is only logged and a failure is
                        // ignored, and the chat screen opens without waiting for it.
                        String url = NetBase.getServer() + "group/repoGroup?userId=" +
                                DataStoreUtils.getData(getContext(), "user_id")
                                + "&groupId=" + groupId;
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

                        Intent i = new Intent(getActivity(), ChatHallActivity.class);
                        // position is the already adjusted index from arg2, so it is used on mList
                        // unchanged.
                        i.putExtra("model", mList.get(position));
                        startActivity(i);
                    }
                    break;
                case 2:
                    progressDialog.dismiss();
                    // The message can arrive after the fragment is detached; isAdded keeps
                    // getContext from being used then.
                    if (isAdded())
                        Toast.makeText(getContext(), "请检查网路", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("HotFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotFragment");
    }
}
