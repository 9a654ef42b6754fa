/*
 * Shows another user's profile, loaded from the server for the user id passed in the launching
 * intent, and offers actions on that user: report, a dating request, private chat and joining that
 * user's group. refreshUI fetches the profile and fills the bound views, the interest tags and the
 * photo grid. It also stores groupId and builds the ChallengeModel and MatchObj that the challenge
 * and chat actions pass on. Joining the group runs on a worker thread and reports back through a
 * main-thread Handler, which opens the chat hall. onCreate has to bind views and create the
 * progress dialog before refreshUI runs. groupId, matchObj and challengeModel stay null until a
 * profile request succeeds.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.renrato.superpei.Chat.ChatSingleActivity;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.Common.View.MyGridView;
import com.renrato.superpei.Match.Model.MatchObj;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.Adapter.UserImageGridAdapter;
import com.renrato.superpei.Setting.Model.ImageModel;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class LookUserInfoActivity extends Activity {
    /**
     * Backing list for tagGroup. refreshUI appends the split interests to it, then hands it to
     * tagGroup again.
     */
    private ArrayList<String> tags;
    private UserImageGridAdapter adapter;
    /**
     * Shared between adapter and the grid's item click listener. refreshUI appends image URIs to
     * it, and a click reads the entry at the clicked position.
     */
    private ArrayList<ImageModel> mModelList;
    /**
     * User id of the profile being viewed, taken from the intent extra "id" and sent as the other
     * party in every request here.
     */
    private String id;
    /**
     * Assigned only in refreshUI's success branch; clickChatButton passes it on as the "model"
     * extra.
     */
    private MatchObj matchObj;
    /**
     * Assigned only in refreshUI's success branch; the handler passes it to ChatHallActivity after
     * a join.
     */
    private ChallengeModel challengeModel;
    /**
     * Group id from the profile response, read by the worker thread in clickChallengeButton.
     */
    private String groupId;
    /**
     * Activity-wide loading dialog, shown by refreshUI and clickChallengeButton and dismissed by
     * their callbacks or the handler.
     */
    private ACProgressFlower progressDialog;

    @Bind(R.id.tag_group)
    TagGroup tagGroup;

    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.btn_menu)
    ImageView mMenuButton;
    @Bind(R.id.btn_xiangxi_cuigeng)
    LinearLayout mXiangCui;
    @Bind(R.id.btn_chat)
    TextView mChatButton;
    @Bind(R.id.btn_challenge)
    TextView mChallengeButton;
    @Bind(R.id.userinfo_grid)
    MyGridView mUserGrid;
    @Bind(R.id.iconUrl)
    SimpleDraweeView mAvator;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_info)
    TextView mUserInfo;
    @Bind(R.id.tv_yuanfenzhi)
    TextView mYuanfen;
    @Bind(R.id.tv_yuanfen_string)
    TextView mYuanStr;
    @Bind(R.id.lianai_cuigeng)
    LinearLayout mLoveCuigeng;
    @Bind(R.id.love)
    TextView mLoveText;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.height)
    TextView height;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.xingzuo)
    TextView xingzuo;
    @Bind(R.id.yueshouru)
    TextView yueshouru;
    @Bind(R.id.company)
    TextView company;
    @Bind(R.id.hangye)
    TextView hangye;
    @Bind(R.id.zhiwei)
    TextView zhiwei;
    @Bind(R.id.school)
    TextView school;
    @Bind(R.id.zhuanye)
    TextView zhuanye;
    @Bind(R.id.juzhudi)
    TextView juzhudi;
    @Bind(R.id.huji)
    TextView huji;
    @Bind(R.id.fangchan)
    TextView fangchan;
    @Bind(R.id.car)
    TextView car;
    @Bind(R.id.user_state)
    TextView state;

    @Bind(R.id.success_layout)
    ScrollView mSuccessLayout;
    @Bind(R.id.error_layout)
    LinearLayout mErrorLayout;

    @Bind(R.id.xingqu_null)
    TextView mNullXingqu;
    @Bind(R.id.zhanwei)
    View zhanwei;

    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity, the main thread, and handleMessage can touch views. It takes what 1 with arg1 1
     * for a completed join, what 1 with arg1 0 for a full group, and what 2 for any other join
     * failure.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1://进群
                    progressDialog.dismiss();

                    if(msg.arg1==1){
                        // Local copy from the message bundle; it shadows the field of the same
                        // name.
                        final String groupId = msg.getData().getString("groupId");

                        // Tells the server about the join; the reply is only logged and a failure
                        // is ignored. The chat hall opens right away, without waiting for this
                        // request.
                        String infoUrl = NetBase.getServer() + "group/repoGroup?userId="+ DataStoreUtils.getData(LookUserInfoActivity.this,"user_id")+"&groupId="+groupId;
                        NetUtils.ReloadJSON(LookUserInfoActivity.this, infoUrl, new NetUtils.Success() {
                            @Override
                            public void OnSuccess(JSONObject response) {
                                Logger.json(String.valueOf(response));
                            }
                        }, new NetUtils.Failed() {
                            @Override
                            public void OnFail() {

                            }
                        });

                        Intent i = new Intent(LookUserInfoActivity.this,ChatHallActivity.class);
                        // Uses the challengeModel built by the last successful refreshUI.
                        i.putExtra("model", challengeModel);
                        startActivity(i);
                    }else{
                        // arg1 0 comes only from the worker's full-group branch.
                        Toast.makeText(LookUserInfoActivity.this,"群已满",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // what 2 covers every join failure that is not the full-group case.
                    progressDialog.dismiss();
                    Toast.makeText(LookUserInfoActivity.this,"请检查网路",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_look_user_info);
        PushAgent.getInstance(this).onAppStart();
        // Must run before any @Bind field is used; setContentView above has to come first so the
        // ids can be found.
        ButterKnife.bind(this);
        // Created before refreshUI, which calls show on it straight away.
        progressDialog = DialogUtils.getProgressDialog("加载中",this);

        tags = new ArrayList<>();

        // Starts the tag group on the empty list; it is refilled after the profile loads.
        tagGroup.setTags(tags);

        mModelList = new ArrayList<>();

        id = getIntent().getStringExtra("id");

        // The adapter reads mModelList directly, so appending to the list followed by
        // notifyDataSetChanged updates the grid.
        adapter = new UserImageGridAdapter(this,mModelList,16);
        mUserGrid.setAdapter(adapter);

        mUserGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(LookUserInfoActivity.this,PhotoPreviewAvtivity.class);
                i.putExtra("number",-1);
                // position indexes mModelList, so the preview receives the path of the clicked
                // photo; "number" is sent as -1.
                i.putExtra("uri",mModelList.get(position).getPath().toString());
                startActivity(i);
            }
        });

        refreshUI();
    }

    @OnClick(R.id.btn_menu)
    public void clickMenuButton(){
        // The popup is anchored to the menu button and inflated fresh on each tap.
        PopupMenu popup = new PopupMenu(LookUserInfoActivity.this,mMenuButton);
        popup.getMenuInflater()
                .inflate(R.menu.look_user_menu, popup.getMenu());
         popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
             @Override
             public boolean onMenuItemClick(MenuItem item) {
                 // Only the report item opens a dialog. The method returns true for every item, so
                 // each click counts as handled.
                 if (item.getItemId() == R.id.btn_report) {
                     popup.dismiss();
                     View dialogView = LayoutInflater.from(LookUserInfoActivity.this).inflate(R.layout.dialog_edit,
                             null);
                     final EditText editText = (EditText) dialogView.findViewById(R.id.body);
                     // In this dialog the positive button only dismisses, and the negative button
                     // submits the report.
                     AlertDialog  dialog = new AlertDialog.Builder(LookUserInfoActivity.this)
                             .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialogInterface, int i) {
                                     dialogInterface.dismiss();
                                 }
                             })
                             .setNegativeButton("提交", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialogInterface, int i) {
                                     // A dialog of its own, separate from the progressDialog
                                     // field, so a report does not interfere with the page's
                                     // loading dialog.
                                     final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("举报中",LookUserInfoActivity.this);
                                     dialogInterface.dismiss();


                                     progressDialog.show();
                                     // Only the typed text is URI-encoded, so characters such as &
                                     // or spaces in it cannot break the query. type=1 goes out as
                                     // a fixed value.
                                     String url = NetBase.getServer() + "saveCommons?userId="+id+"&content="+Uri.encode(editText.getText().toString())+"&userFromId="+ DataStoreUtils.getData(LookUserInfoActivity.this,"user_id")+"&type=1";
                                     NetUtils.ReloadJSON(LookUserInfoActivity.this, url, new NetUtils.Success() {
                                         @Override
                                         public void OnSuccess(JSONObject response) {
                                             Toast.makeText(LookUserInfoActivity.this,"举报成功",Toast.LENGTH_SHORT).show();
                                             progressDialog.dismiss();
                                         }
                                     }, new NetUtils.Failed() {
                                         @Override
                                         public void OnFail() {
                                             Toast.makeText(LookUserInfoActivity.this,"举报失败",Toast.LENGTH_SHORT).show();
                                             progressDialog.dismiss();
                                         }
                                     });


                                 }
                             })
                             .setCancelable(false)
                             .setView(dialogView)
                             .create();

                     // setCancelable(false) above means the dialog closes only through one of its
                     // two buttons.
                     dialog.show();
                 }

                 return true;
             }
         });
        popup.show();
    }

    @OnClick(R.id.btn_back)
    public void clickBackButton(){
        finish();
    }

    @OnClick(R.id.btn_challenge)
    public void clickChallengeButton(){
        // Dismissed by the handler, which every outcome of the worker thread below reaches through
        // a message.
        progressDialog.show();

        // joinGroup blocks on the network, so it runs off the main thread. Results go back only
        // through handler messages, because views cannot be touched from this thread.
        new Thread(){
            @Override
            public void run() {
                // The group is read before the join attempt and is used only in the failure
                // branch, to check its member count.
                EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
                try {
                    EMGroupManager.getInstance().joinGroup(groupId);
                } catch (EaseMobException e) {
                    e.printStackTrace();

                    // Only a count of exactly 200 is reported as full: with 200 members the user
                    // sees the full-group toast, with 199 the failure falls through to what 2.
                    if(group.getAffiliationsCount()==200){
                        Message m = new Message();
                        m.what = 1;
                        m.arg1 = 0;
                        Bundle data = new Bundle();
                        data.putString("groupId",groupId);
                        m.setData(data);
                        handler.sendMessage(m);
                        return;
                    }
                    handler.sendEmptyMessage(2);
                    return;
                }
                // Reached only when joinGroup returned without throwing.
                Message m = new Message();
                m.what = 1;
                m.arg1 = 1;
                Bundle data = new Bundle();
                data.putString("groupId",groupId);
                m.setData(data);
                handler.sendMessage(m);
            }
        }.start();



    }

    /**
     * Called when the profile's inDating is 0. It hides the chat button and the zhanwei view.
     */
    private void setSingle(){
        mChatButton.setVisibility(View.GONE);
        zhanwei.setVisibility(View.GONE);
    }
    /**
     * Called when sexuality is 0. It hides the challenge button and the zhanwei view.
     */
    private void setChallenge(){
        mChallengeButton.setVisibility(View.GONE);
        zhanwei.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_chat)
    public void clickChatButton(){

        Intent i = new Intent(this,ChatSingleActivity.class);
        i.putExtra("model",matchObj);
        startActivity(i);
    }

    @OnClick({R.id.btn_xiangxi_cuigeng,R.id.lianai_cuigeng})
    public void clickCuiGeng(){
        // userIdA is the logged-in user from local storage, userIdB the viewed user, and type is
        // sent as "1".
        HashMap<String,String> params = new HashMap<>();
        params.put("userIdA", DataStoreUtils.getData(this,"user_id"));
        params.put("userIdB",id);
        params.put("type","1");

        // Unlike the other requests here, this URL is built by NetUtils.getUrl from the stored
        // user id, token and ticket plus the params map.
        String url = NetUtils.getUrl(this,"saveDating", DataStoreUtils.getData(this,"user_id"),
                DataStoreUtils.getData(this,"user_token"),
                DataStoreUtils.getData(this,"ticket"), params);

        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                try {
                    // Only a result equal to "success" gives the success toast. A response with no
                    // result key raises JSONException, which is only printed, so no toast appears.
                    if(response.getString("result").equals("success")){
                        Toast.makeText(LookUserInfoActivity.this,"催改成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(LookUserInfoActivity.this,"催改失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                Toast.makeText(LookUserInfoActivity.this,"催改失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.error_layout)
    public void clickErrorLayout(){
        // Reruns the same request; the error layout is visible only after a failed or non-success
        // refresh.
        refreshUI();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause, so each visible period is
        // tracked separately.
        MobclickAgent.onPageStart("LookUserInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LookUserInfoActivity");
        MobclickAgent.onPause(this);
    }

    private void refreshUI(){
        // Dismissed in the failure callback and at the end of the success callback; if a
        // JSONException is raised, that dismiss line is skipped.
        progressDialog.show();

        // userIdA is the logged-in user and userIdB the viewed id; the reply holds both userInfo
        // and the predestination fields under data.
        String url = NetBase.getServer() + "calculatePredestination?userIdA="+DataStoreUtils.getData(this,"user_id")+"&userIdB="+id;

        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                try {
                    if(response.getString("result").equals("success")){
                        JSONObject userJson = response.getJSONObject("data").getJSONObject("userInfo");

                        car.setText(userJson.getString("car"));

                        zhiwei.setText(userJson.getString("position"));
                        age.setText(userJson.getString("ageStr"));
                        mAvator.setImageURI(Uri.parse(userJson.getString("userIcon")));
                        fangchan.setText(userJson.getString("house"));
                        state.setText(userJson.getString("onLine"));
                        height.setText(userJson.getString("heightStr"));
                        String interesting = userJson.getString("interesting");

                        // An empty interest string hides the tag group and shows the
                        // empty-interests text. Otherwise the string splits on @, so "a@b" adds
                        // the tags "a" and "b" to tags.
                        if(interesting.equals("")){
                            tagGroup.setVisibility(View.GONE);
                            mNullXingqu.setVisibility(View.VISIBLE);
                        }else{
                            String[] interList = interesting.split("@");
                            for (int i = 0;i<interList.length;i++){
                                tags.add(interList[i]);
                            }
                        }
                        // Passes the list again so the tag group redraws from the entries just
                        // appended.
                        tagGroup.setTags(tags);
                        hangye.setText(userJson.getString("industryStr"));
                        mLoveText.setText(userJson.getString("loveExperience"));

                        xingzuo.setText(userJson.getString("constellationStr"));

                        zhuanye.setText(userJson.getString("professional"));

                        String imgs = userJson.getString("userImgs");
                        // Same @ format as the interests: "u1@u2" gives two ImageModel entries,
                        // and imgList[0] is used further down as the cover image.
                        String[] imgList = imgs.split("@");

                        for(int i = 0;i<imgList.length;i++){
                            mModelList.add(new ImageModel("1",Uri.parse(imgList[i])));
                        }

                        // Read as an int here and as a string at the check further down;
                        // JSONObject coerces between the two, so a numeric 0 passes both tests.
                        if(userJson.getInt("sexuality") == 0){
                            setChallenge();
                        }

                        // Needed after appending to mModelList, because the adapter shares that
                        // list and the grid does not otherwise see the change.
                        adapter.notifyDataSetChanged();

                        // Stored for clickChallengeButton, which reads it on its worker thread.
                        groupId = userJson.getString("groupId");
                        school.setText(userJson.getString("school"));
                        huji.setText(userJson.getString("domicilePlace"));
                        juzhudi.setText(userJson.getString("address"));

                        company.setText(userJson.getString("company"));
                        // The predestination value and description come from data itself, not from
                        // userInfo. The description is parsed as HTML before display.
                        mYuanfen.setText(response.getJSONObject("data").getString("predestinationValue"));

                        mYuanStr.setText(Html.fromHtml(response.getJSONObject("data").getString("predestinationDesc")));

                        nickname.setText(userJson.getString("userName"));
                        mUserName.setText(userJson.getString("userName"));
                        // Joins four fields with ".", so place P, age 25, height H and
                        // constellation C show as "P.25.H.C".
                        mUserInfo.setText(userJson.getString("domicilePlace") + "." + userJson.getString("age") + "."
                                + userJson.getString("heightStr") + "." + userJson.getString("constellationStr"));

                        if(userJson.getInt("inDating") == 0){
                            setSingle();
                        }

                        // Besides relabelling and restyling, setting the listener to null removes
                        // the one ButterKnife attached, so clickChallengeButton no longer runs for
                        // this profile.
                        if(userJson.getString("sexuality").equals("0")){
                            mChallengeButton.setText("暂无擂台");
                            mChallengeButton.setOnClickListener(null);
                            mChallengeButton.setBackgroundResource(R.drawable.chat_user_info_right_null);
                        }

                        yueshouru.setText(userJson.getString("incomeStr"));

                        // Title is the user's name plus a fixed suffix. groupId and the first
                        // image are taken from values parsed above.
                        challengeModel = new ChallengeModel(userJson.getString("userName")+"的超级擂台",groupId,imgList[0],userJson.getString("userId"),userJson.getString("userIcon"),userJson.getString("userName"),userJson.getString("ageStr"),userJson.getString("heightStr"),userJson.getString("domicilePlace"),userJson.getString("constellationStr"),"0");
                        // Carries the viewed user's id and profile fields; clickChatButton passes
                        // it to ChatSingleActivity.
                        matchObj = new MatchObj(imgList[0],userJson.getString("endTime"),userJson.getString("onLine"),userJson.getString("userIcon"),userJson.getString("userName"),userJson.getString("ageStr"),userJson.getString("constellation"),"0",0,userJson.getString("heightStr"),userJson.getString("registerPhone"),id,userJson.getString("isVip"));

                        // The content is revealed only after every field has been set; any
                        // JSONException above leaves the previous layout state in place.
                        mSuccessLayout.setVisibility(View.VISIBLE);
                        mErrorLayout.setVisibility(View.GONE);
                    }else {
                        // A non-success result shows the error layout, and tapping it retries via
                        // clickErrorLayout.
                        mSuccessLayout.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // Network failure gets the same retryable error layout as a non-success result.
                mSuccessLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
        });
    }
}
