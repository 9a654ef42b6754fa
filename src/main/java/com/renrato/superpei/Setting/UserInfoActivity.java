/*
 * Shows and edits the signed-in user's profile: it loads the profile from the server into a form,
 * lets the user change fields through picker dialogs and child screens, and sends the edits back.
 * onCreate binds views, registers with EventBus, builds a Qiniu UploadManager whose upload host
 * comes from NetBase.getServer(), and calls refreshUI, which fills the fields, the photo grid and
 * the tags and switches between the success and error layouts. Child screens return through
 * onActivityResult, keyed by request code; album photos upload through addImg. A cropped avatar
 * arrives as a CropImage event in onEventMainThread, which uploads it and then reports the new key
 * to the server.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.renrato.superpei.Common.Event.CropImage;
import com.renrato.superpei.Common.PhotoUtils.CropActivity;
import com.renrato.superpei.Common.PhotoUtils.PickOrTakeImageActivity;
import com.renrato.superpei.Common.Utils.BitmapUtils;
import com.renrato.superpei.Common.Utils.CityPicker.CityPicker;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.Utils.ScreenUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.Common.View.MyGridView;
import com.renrato.superpei.LoginAndRegister.MoneyActivity;
import com.renrato.superpei.LoginAndRegister.SearchActivity;
import com.renrato.superpei.LoginAndRegister.TwoListActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.Adapter.UserGridAdapter;
import com.renrato.superpei.Setting.Model.ImageModel;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be registered with EventBus before a CropImage event is posted; onCreate registers it and
 * onDestroy unregisters it.
 */
public class UserInfoActivity extends Activity {

    // 个人相册
    @Bind(R.id.userinfo_grid)
    MyGridView mImageGrid;
    /**
     * Album entries backing the grid. Once refreshUI succeeds, the last entry is the plus tile,
     * real photos sit at indices 0 to size-2, and uploads are inserted just before the tile.
     */
    private ArrayList<ImageModel> mModelList;
    private UserGridAdapter adapter;
    /**
     * Count of finished uploads in the current addImg batch. It is reset to 0 when the upload
     * token arrives and compared with the batch size to close the progress dialog.
     */
    private int number;

    // 返回按钮
    @Bind(R.id.btn_back)
    ImageView mBackButton;
    // 完成按钮
    @Bind(R.id.btn_finish)
    TextView mFinishButton;
    // 头像
    @Bind(R.id.avator)
    SimpleDraweeView mAvator;
    // 学校输入框
    @Bind(R.id.et_school)
    TextView mSchoolEdit;
    // 学校布局
    @Bind(R.id.school_linear)
    LinearLayout mSchoolLinear;
    // 行业布局
    @Bind(R.id.industry_linear)
    LinearLayout mIndustryLinear;
    // 行业输入框
    @Bind(R.id.et_industry)
    TextView mIndustryEdit;
    // 性别输入框
    @Bind(R.id.sex_trend)
    TextView mSexEdit;
    // 性别布局
    @Bind(R.id.sex_linear)
    LinearLayout mSexLinear;
    // 月收入输入框
    @Bind(R.id.money)
    TextView mMoneyEdit;
    // 催我头像
    @Bind(R.id.iconUrl)
    SimpleDraweeView mCuiwoIcon;
    // 昵称输入框
    @Bind(R.id.nickname)
    EditText mNickNameEdit;
    // 出生日期输入框
    @Bind(R.id.birthday)
    EditText mBirthday;
    // 身高输入框
    @Bind(R.id.height)
    EditText mHeight;
    // 公司输入框
    @Bind(R.id.gongsi)
    EditText mGongsi;
    // 职位输入框
    @Bind(R.id.zhiwei)
    TextView mZhiwei;
    // 职位布局
    @Bind(R.id.zhiwei_linear)
    LinearLayout mZhiweiLinear;
    // 专业输入框
    @Bind(R.id.zhuanye)
    TextView mZhuanye;
    // 经历输入框
    @Bind(R.id.jingli)
    EditText mJingli;
    // 头像布局
    @Bind(R.id.head)
    LinearLayout mHead;
    // 星座输入框
    @Bind(R.id.xingzuo)
    EditText mXingzuo;
    // 错误布局
    @Bind(R.id.error_layout)
    LinearLayout mErrorLayout;
    // 成功布局
    @Bind(R.id.success_layout)
    ScrollView mSuccessLayout;
    // 选择头像按钮
    @Bind(R.id.btn_change)
    TextView mChangeButton;
    // 车输入框
    @Bind(R.id.car)
    TextView mCarEdit;
    // 车布局
    @Bind(R.id.car_linear)
    LinearLayout mCarLinear;
    // 房产输入框
    @Bind(R.id.house)
    TextView mHouseEdit;
    // 房产布局
    @Bind(R.id.fangchan_linear)
    LinearLayout mHouseLinear;
    // 户籍输入框
    @Bind(R.id.huji)
    TextView mHujiEdit;
    // 户籍布局
    @Bind(R.id.huji_linear)
    LinearLayout hujiLinear;
    // 居住地输入框
    @Bind(R.id.live)
    TextView mLiveEdit;
    // 居住地布局
    @Bind(R.id.juzhudi_linear)
    LinearLayout juzhudiLinear;
    // 标签文字
    @Bind(R.id.xingqu_tags)
    TagGroup tagGroup;
    /**
     * Interest tags shown in tagGroup. Every change is pushed back with setTags, and
     * clickFinishButton joins the list with '@' when saving.
     */
    private ArrayList<String> tags;
    @Bind(R.id.add_xingqu)
    TextView addXingqu;
    //专业
    @Bind(R.id.prefessional_linear)
    LinearLayout prefessional_linear;

    //进度条
    private ACProgressFlower progressDialog;

    //行业职位id
    private String industry;
    /**
     * Server-side income code, kept apart from the display text in mMoneyEdit. refreshUI and the
     * MoneyActivity result set it, and clickFinishButton sends it unchanged.
     */
    private String income;
    /**
     * Registered phone taken from the profile and used as the prefix of every generated photo
     * name. Until refreshUI sets it, string concatenation writes the text null in its place.
     */
    private String phone;

    /**
     * Built once in onCreate and shared by the album uploads in addImg and the avatar upload in
     * onEventMainThread.
     */
    private UploadManager uploadManager;
    /**
     * Destination path of the avatar crop. onEventMainThread strips photoPath plus the slash from
     * it and uses the remaining file name as the upload key.
     */
    private String toPath;
    private String avatorPath;
    /**
     * File the camera writes to. It is chosen just before each capture intent and read back in
     * onActivityResult cases 2 and 4.
     */
    private String savePath;
    /**
     * Evaluated once when the class loads; the camera paths and crop outputs are placed under this
     * directory.
     */
    private static final String photoPath = Environment.getExternalStorageDirectory() + "/SuperPei/photo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the app start to the Umeng push agent each time this screen is created.
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.setting_activity_userinfo);
        ButterKnife.bind(this);
        // The form stays hidden until refreshUI has parsed a successful response, so the user
        // never sees it unfilled.
        mSuccessLayout.setVisibility(View.GONE);
        // Registering here, before any child screen can be opened, ensures a CropImage event
        // posted after cropping reaches onEventMainThread.
        EventBus.getDefault().register(this);
        mModelList = new ArrayList<>();
        // 七牛上传地址走服务器设置
        ServiceAddress upAddress = new ServiceAddress(NetBase.getServer() + "qiniu");
        uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(upAddress, upAddress)).build());

        // This shared dialog belongs to refreshUI only; the save, delete and upload flows each
        // create their own.
        progressDialog = DialogUtils.getProgressDialog("获取中", this);

        // The avatar is decoded at a square a quarter of the screen width; for example, a 1080 px
        // wide screen gives 270 by 270.
        int width = ScreenUtils.getScreenWidth(this);
        int ivWidth = width / 4;
        // Initial avatar request, shown until refreshUI replaces it with the user's own icon
        // through setImageURI.
        Uri uri = Uri.parse("http://p2.wmpic.me/article/2015/07/31/1438312411_xVgpYrIQ.jpg");
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(ivWidth, ivWidth))
                .build();
        // Passing the old controller lets Fresco reuse it instead of building a fresh hierarchy
        // for the view.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(mAvator.getController())
                .setImageRequest(request)
                .build();

        mAvator.setController(controller);
        adapter = new UserGridAdapter(this, mModelList);
        mImageGrid.setAdapter(adapter);
        mImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the plus tile. With 10 entries (9 photos plus the tile) the
                // limit is reached. Otherwise the picker may return 10 minus size images; for
                // example, 4 entries means 3 photos and room for 6 more.
                if (position == mModelList.size() - 1) {
                    if (mModelList.size() == 10) {
                        Toast.makeText(UserInfoActivity.this, "最多上传9张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        showImageDialog(10 - mModelList.size());
                    }
                } else {
                    // Any other cell opens the preview. The grid position goes out as number, and
                    // the same extra comes back under request code 10, which deletes that entry.
                    Intent i = new Intent(UserInfoActivity.this, PhotoPreviewAvtivity.class);
                    i.putExtra("number", position);
                    i.putExtra("uri", mModelList.get(position).getPath().toString());
                    startActivityForResult(i, 10);
                }
            }
        });

        tags = new ArrayList<>();
        // Clicking a tag asks for confirmation before removing it. The buttons are crossed over:
        // the positive one is labelled no and only dismisses, while the negative one is labelled
        // yes and removes.
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(final String tag) {
                AlertDialog alertDialog = new AlertDialog.Builder(UserInfoActivity.this)
                        .setPositiveButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // remove(Object) drops only the first tag equal to the clicked
                                // text, so if the same tag appears twice, one copy stays.
                                tags.remove(tag);
                                tagGroup.setTags(tags);
                            }
                        }).setMessage("是否删除兴趣？").create();
                alertDialog.show();
            }
        });
        // The first load runs here; a later reload happens only through clickErrorLayout.
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it, EventBus would keep a reference to
        // the finished activity and could still deliver CropImage events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates a fresh CityPicker for each dialog. Only the confirm button copies the chosen city
     * into the domicile field; cancel leaves the field as it was.
     */
    @OnClick(R.id.huji_linear)
    public void clickHuji() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_city_pick, null);
        final CityPicker cityPicker = (CityPicker) view.findViewById(R.id.city_picker);
        AlertDialog alertDialog = new AlertDialog.Builder(UserInfoActivity.this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHujiEdit.setText(cityPicker.getCity_string());
                    }
                }).setNegativeButton("取消", null).create();
        // The view is attached after create() and before show(), which AlertDialog allows as long
        // as the dialog has not been shown yet.
        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * which is the index into the items array, so the switch maps 0 to 3 to the same four labels.
     * The label text itself is what clickFinishButton sends as position.
     */
    @OnClick(R.id.zhiwei_linear)
    public void clickZhiwei() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(UserInfoActivity.this)
                .setItems(new String[]{"普通职员", "中层管理者", "高层管理者", "CEO"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mZhiwei.setText("普通职员");
                                break;
                            case 1:
                                mZhiwei.setText("中层管理者");
                                break;
                            case 2:
                                mZhiwei.setText("高层管理者");
                                break;
                            case 3:
                                mZhiwei.setText("CEO");
                                break;
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Same pattern as the position picker: the chosen label goes into mCarEdit and is sent as car
     * on save.
     */
    @OnClick(R.id.car_linear)
    public void clickCar() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(UserInfoActivity.this)
                .setItems(new String[]{"未购车", "已购车", "有豪车"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mCarEdit.setText("未购车");
                                break;
                            case 1:
                                mCarEdit.setText("已购车");
                                break;
                            case 2:
                                mCarEdit.setText("有豪车");
                                break;
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Writes one of four housing labels into mHouseEdit; the text is sent as house on save.
     */
    @OnClick(R.id.fangchan_linear)
    public void clickFangchan() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(UserInfoActivity.this)
                .setItems(new String[]{"已购房", "租房", "单位宿舍", "和家人居住"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mHouseEdit.setText("已购房");
                                break;
                            case 1:
                                mHouseEdit.setText("租房");
                                break;
                            case 2:
                                mHouseEdit.setText("单位宿舍");
                                break;
                            case 3:
                                mHouseEdit.setText("和家人居住");
                                break;
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Identical to clickHuji except that the chosen city goes into the residence field mLiveEdit.
     */
    @OnClick(R.id.juzhudi_linear)
    public void clickJuzhu() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_city_pick, null);
        final CityPicker cityPicker = (CityPicker) view.findViewById(R.id.city_picker);
        AlertDialog alertDialog = new AlertDialog.Builder(UserInfoActivity.this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveEdit.setText(cityPicker.getCity_string());
                    }
                }).setNegativeButton("取消", null).create();
        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * The positive button is labelled cancel and does nothing, and the negative button submits.
     * Every '@' is removed because tags are joined with '@' on save and split on '@' on load.
     * Input such as 'a@b' becomes the tag 'ab', and input made only of '@' counts as empty.
     */
    @OnClick(R.id.add_xingqu)
    public void clickAddXingqu() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tag, null);
        final EditText editText = (EditText) view.findViewById(R.id.body);
        AlertDialog alertDialog = new AlertDialog.Builder(UserInfoActivity.this)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(editText.getText().toString().replace("@", ""))) {
                            Toast.makeText(UserInfoActivity.this, "兴趣不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            tags.add(editText.getText().toString().replace("@", ""));
                            tagGroup.setTags(tags);
                        }
                    }
                }).setCancelable(false).setView(view).create();
        alertDialog.show();
    }

    @OnClick(R.id.prefessional_linear)
    public void clickPrefessionalLinear() {
        // Request code 8 returns a major name, which onActivityResult cleans of highlight tags.
        // ifShow false is passed to the search screen.
        Intent i = new Intent(UserInfoActivity.this, SearchActivity.class);
        i.putExtra("ifShow", false);
        i.putExtra("input_type", "major");
        startActivityForResult(i, 8);
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        // Shows the shared dialog; every branch of the response handling below dismisses it.
        progressDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        // Reads getUserInfo with an empty parameter map; only the stored user_id, user_token and
        // ticket identify the request.
        String url = NetUtils.getUrl(UserInfoActivity.this, "getUserInfo", DataStoreUtils.getData(UserInfoActivity.this, "user_id"), DataStoreUtils.getData(UserInfoActivity.this, "user_token"),
                DataStoreUtils.getData(UserInfoActivity.this, "ticket"), hashMap);

        NetUtils.ReloadJSON(UserInfoActivity.this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                try {
                    if (response.getString("result").equals("success")) {
                        try {
                            JSONObject temp = response.getJSONObject("data");
                            // Profile fields live under data.userInfoEntity. getString throws
                            // JSONException for any missing key, which jumps to the inner catch
                            // with the fields set so far.
                            JSONObject data = temp.getJSONObject("userInfoEntity");
                            mNickNameEdit.setText(data.getString("userName"));
                            mBirthday.setText(data.getString("birthday"));
                            mXingzuo.setText(data.getString("constellationStr"));
                            mHeight.setText(data.getString("height"));
                            mSexEdit.setText(data.getString("sexOrientationStr"));
                            mMoneyEdit.setText(data.getString("incomeStr"));
                            mZhuanye.setText(data.getString("professional"));
                            mGongsi.setText(data.getString("company"));
                            mHouseEdit.setText(data.getString("house"));
                            mCarEdit.setText(data.getString("car"));
                            mHujiEdit.setText(data.getString("domicilePlace"));
                            mLiveEdit.setText(data.getString("address"));
                            mJingli.setText(data.getString("loveExperience"));
                            // The raw industry and income codes are kept for saving, while the
                            // form shows their text forms.
                            industry = data.getString("industry");
                            income = data.getString("income");
                            phone = data.getString("registerPhone");
                            mZhiwei.setText(data.getString("position"));
                            // An industry code of "0" leaves the industry field blank instead of
                            // showing industryStr.
                            if (!data.getString("industry").equals("0")) {
                                mIndustryEdit.setText(data.getString("industryStr"));
                            }
                            // An empty userOfUrgeList hides the whole mHead row. Otherwise only
                            // the first entry's userIcon is shown.
                            JSONArray header = temp.getJSONArray("userOfUrgeList");
                            if (header.length() == 0) {
                                mHead.setVisibility(View.GONE);
                            } else {
                                JSONObject head = header.getJSONObject(0);
                                mCuiwoIcon.setImageURI(Uri.parse(head.getString("userIcon")));
                            }
                            mSchoolEdit.setText(data.getString("school"));
                            mAvator.setImageURI(Uri.parse(data.getString("userIcon")));

                            // userImgs holds URLs separated by '@'. Each entry's name is its URL
                            // with the server's qiniu/ prefix removed, and that name is the key
                            // later sent to deleteImg. An empty userImgs still yields one entry,
                            // because splitting "" gives a one-element array.
                            String[] imgs = data.getString("userImgs").split("@");
                            // Clearing first keeps a reload through clickErrorLayout from
                            // duplicating photos.
                            mModelList.clear();
                            for (int i = 0; i < imgs.length; i++) {
                                mModelList.add(new ImageModel(imgs[i].replace(NetBase.getServer() + "qiniu/", ""), Uri.parse(imgs[i])));
                            }
                            mModelList.add(new ImageModel("plus", Uri.parse("res://com.renrato.superpei/" + R.mipmap.ic_add_photo)));
                            adapter.notifyDataSetChanged();

                            String interesting = data.getString("interesting");
                            // An empty interesting value leaves the current tags untouched,
                            // because the list is cleared only when there is something to split.
                            if (!interesting.equals("")) {
                                String[] interList = interesting.split("@");
                                if (interList.length != 0) {
                                    tags.clear();
                                    for (int i = 0; i < interList.length; i++) {
                                        tags.add(interList[i]);
                                        tagGroup.setTags(tags);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing field shows the error layout, so a half-filled form is
                            // never shown or saved.
                            progressDialog.dismiss();
                            mErrorLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Reached only when every field parsed; the form is shown and the error
                        // layout hidden.
                        progressDialog.dismiss();
                        mSuccessLayout.setVisibility(View.VISIBLE);
                        mErrorLayout.setVisibility(View.GONE);

                    } else {
                        // A non-success result hides the form and shows the error layout, which is
                        // clickable to retry.
                        progressDialog.dismiss();
                        mSuccessLayout.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // Network failure takes the same visual path as a non-success result.
                progressDialog.dismiss();
                mSuccessLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                Logger.d("失败");
            }
        });
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.btn_back)
    public void clickBackButton() {
        // Leaves without saving; only clickFinishButton sends the edits.
        finish();
    }

    /**
     * 加载失败布局
     */
    @OnClick(R.id.error_layout)
    public void clickErrorLayout() {
        // Retries the whole load, including the progress dialog and the grid rebuild.
        refreshUI();
    }

    /**
     * 完成按钮
     */
    @OnClick(R.id.btn_finish)
    public void clickFinishButton() {
        // Nickname and height are checked in that order, and only the first one missing is
        // reported.
        if (TextUtils.isEmpty(mNickNameEdit.getText())) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mHeight.getText())) {
            Toast.makeText(this, "请输入身高", Toast.LENGTH_SHORT).show();
        } else {
            // A local dialog, separate from the refreshUI field, so a save cannot dismiss the
            // loading dialog and the reverse.
            final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("加载中", this);
            progressDialog.show();
            HashMap<String, String> map = new HashMap<>();
            // Optional fields go into the request only when non-empty, so an emptied optional
            // field is left out of the request entirely.
            if (!TextUtils.isEmpty(mCarEdit.getText())) {
                map.put("car", mCarEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(mZhiwei.getText())) {
                map.put("position", mZhiwei.getText().toString());
            }
            if (!TextUtils.isEmpty(mJingli.getText())) {
                map.put("loveExperience", mJingli.getText().toString());
            }
            map.put("userName", mNickNameEdit.getText().toString());
            map.put("height", mHeight.getText().toString());
            // income and industry are the stored codes from refreshUI or from the child screens,
            // not the visible text.
            map.put("income", income);
            map.put("industry", industry);
            // The text 异性恋 maps to 0, and any other text, including an empty field, maps to 1.
            if (mSexEdit.getText().toString().equals("异性恋")) {
                map.put("sexOrientation", "0");
            } else {
                map.put("sexOrientation", "1");
            }
            if (!TextUtils.isEmpty(mLiveEdit.getText())) {
                map.put("address", mLiveEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(mHujiEdit.getText())) {
                map.put("domicilePlace", mHujiEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(mHouseEdit.getText())) {
                map.put("house", mHouseEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(mGongsi.getText())) {
                map.put("company", mGongsi.getText().toString());
            }
            if (!TextUtils.isEmpty(mSchoolEdit.getText())) {
                map.put("school", mSchoolEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(mZhuanye.getText())) {
                map.put("professional", mZhuanye.getText().toString());
            }
            // Joins the tags with '@' and then drops the trailing one; for example, [a, b] builds
            // "a@b@" and sends "a@b". With no tags the key is omitted.
            if (tags.size() != 0) {
                String temp = "";
                for (int i = 0; i < tags.size(); i++) {
                    temp = temp + tags.get(i) + "@";
                }
                map.put("interesting", temp.substring(0, temp.length() - 1));
            }
            // Every collected field travels as a parameter of the modifyUser URL built by
            // NetUtils.getUrl.
            String url = NetUtils.getUrl(UserInfoActivity.this, "modifyUser", DataStoreUtils.getData(UserInfoActivity.this, "user_id"), DataStoreUtils.getData(UserInfoActivity.this, "user_token"),
                    DataStoreUtils.getData(UserInfoActivity.this, "ticket"), map);
            NetUtils.ReloadJSON(UserInfoActivity.this, url, new NetUtils.Success() {
                @Override
                public void OnSuccess(JSONObject response) {
                    try {
                        Logger.d(String.valueOf(response));
                        if (response.getString("result").equals("success")) {
                            Toast.makeText(UserInfoActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserInfoActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Dismissing after the try block means the dialog closes even if reading
                    // result throws.
                    progressDialog.dismiss();
                }
            }, new NetUtils.Failed() {
                @Override
                public void OnFail() {
                    progressDialog.dismiss();
                    Toast.makeText(UserInfoActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 月收入按钮
     */
    @OnClick(R.id.money)
    public void clickMoneyInput() {
        // Request code 7 brings back both the display text and an integer code for income.
        Intent i = new Intent(UserInfoActivity.this, MoneyActivity.class);
        startActivityForResult(i, 7);
    }

    /**
     * 跳转到搜索页面
     */
    @OnClick(R.id.school_linear)
    public void clickSchoolButton() {
        // Request code 0: the search screen returns the chosen school, possibly wrapped in a
        // highlight font tag.
        Intent i = new Intent(UserInfoActivity.this, SearchActivity.class);
        i.putExtra("input_type", "school");
        startActivityForResult(i, 0);
    }

    /**
     * 进入选择行业的列表
     */
    @OnClick(R.id.industry_linear)
    public void clickIndustryButton() {
        // Request code 1: the list screen returns the industry name as result and its code as
        // number.
        Intent i = new Intent(UserInfoActivity.this, TwoListActivity.class);
        startActivityForResult(i, 1);
    }

    /**
     * Dispatches on the request code set by each launcher in this class. Codes 0, 1, 7 and 8 fill
     * form fields, 2 and 3 start avatar cropping, 4 and 5 upload album photos, and 10 deletes a
     * photo. Unknown codes fall through and do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED means the user backed out, so nothing is applied.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 0:
                String result = data.getStringExtra("result");
                // Both halves of the highlight tag are stripped so that only the plain school name
                // is stored and later saved.
                String schoolName = result.replace("<font color='#00BFFF'>", "").replace("</font>", "");
                mSchoolEdit.setText(schoolName);
                break;
            case 1:
                mIndustryEdit.setText(data.getStringExtra("result"));
                // The industry code arrives as a string extra and replaces the one loaded by
                // refreshUI.
                industry = data.getStringExtra("number");
                Logger.d(data.getStringExtra("number"));
                break;
            case 2:
                // Camera shot for the avatar. showAvatorDialog already set toPath to savePath, so
                // the crop writes back over the captured file, and that file's name becomes the
                // upload key.
                Intent cropIntent = new Intent(UserInfoActivity.this, CropActivity.class);
                cropIntent.putExtra("savePath", savePath);
                cropIntent.putExtra("toPath", savePath);
                avatorPath = toPath;
                startActivity(cropIntent);
                break;
            case 3:
                // The picker returns a list of paths, and only the first is cropped. A new toPath
                // under photoPath receives the crop output and later provides the upload key.
                if (data != null) {
                    ArrayList<String> picklist = data.getStringArrayListExtra("data");
                    Intent pickCropIntent = new Intent(UserInfoActivity.this, CropActivity.class);
                    pickCropIntent.putExtra("savePath", picklist.get(0));
                    toPath = photoPath + "/" + getPhotoName() + ".jpeg";
                    pickCropIntent.putExtra("toPath", toPath);
                    avatorPath = toPath;
                    startActivity(pickCropIntent);
                }
                break;
            case 4:
                // Camera shot for the album: the single saved file is wrapped in a list so it can
                // share addImg with the picker path.
                ArrayList<String> list = new ArrayList<>();
                list.add(savePath);
                addImg(list);
                break;
            case 5:
                if (data != null) {
                    ArrayList<String> picklist = data.getStringArrayListExtra("data");
                    addImg(picklist);
                }
                break;
            case 7:
                mMoneyEdit.setText(data.getStringExtra("result"));
                // The income code comes as an int extra, defaulting to 0 when absent, and is
                // stored as a string for the save request.
                income = String.valueOf(data.getIntExtra("number", 0));
                Logger.d("income:" + income);
                break;
            case 8:
                String major = data.getStringExtra("result");
                // Same highlight-tag stripping as the school result, applied to the major name.
                String majorName = major.replace("<font color='#00BFFF'>", "").replace("</font>", "");
                mZhuanye.setText(majorName);
                break;
            case 10:
                // Two entries means one photo plus the plus tile, so the last remaining photo
                // cannot be deleted.
                if (mModelList.size() == 2) {
                    Toast.makeText(UserInfoActivity.this, "最少一张形象照~", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    // number is the grid position sent when the preview opened, so it indexes the
                    // same entry in mModelList.
                    ImageModel image = mModelList.get(data.getIntExtra("number", 0));
                    // The image name is the storage key derived in refreshUI or returned by the
                    // upload, not the full URL.
                    params.put("userImgs", String.valueOf(image.getName()));
                    String url = NetUtils.getUrl(UserInfoActivity.this, "deleteImg", DataStoreUtils.getData(UserInfoActivity.this, "user_id"), DataStoreUtils.getData(UserInfoActivity.this, "user_token"),
                            DataStoreUtils.getData(UserInfoActivity.this, "ticket"), params);
                    final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("删除中", UserInfoActivity.this);
                    progressDialog.show();
                    NetUtils.ReloadJSON(UserInfoActivity.this, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject response) {
                            Logger.json(String.valueOf(response));
                            try {
                                if (response.getString("result").equals("success")) {
                                    // The entry is removed by index only after the server
                                    // confirms; remove(int) is used because the argument is an
                                    // int.
                                    mModelList.remove(data.getIntExtra("number", 0));
                                    adapter.notifyDataSetChanged();
                                    Toast.makeText(UserInfoActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(UserInfoActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();
                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            progressDialog.dismiss();
                            Toast.makeText(UserInfoActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 性别按钮
     */
    @OnClick(R.id.sex_linear)
    public void clickSexButton() {
        // Stores the chosen text label. clickFinishButton later turns that label back into 0 or 1.
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(UserInfoActivity.this)
                .setItems(new String[]{"异性恋", "同性恋"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mSexEdit.setText("异性恋");
                                break;
                            case 1:
                                mSexEdit.setText("同性恋");
                                break;
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * 更换头像按钮
     */
    @OnClick(R.id.btn_change)
    public void clickAvatorButton() {
        // Delegates to showAvatorDialog, which decides between the camera (request 2) and the
        // picker (request 3).
        showAvatorDialog();
    }

    /**
     * Written on the UI thread by cancell() and read from upload threads through
     * UpCancellationSignal; volatile makes the write visible to those threads.
     */
    private volatile boolean isCancelled = false;

    /**
     * 本地上传相片到七牛云
     */
    private void addImg(final ArrayList<String> imglist) {

        // Reset for each batch so a cancel from an earlier upload does not stop this one.
        isCancelled = false;
        final int all = imglist.size();
        final ACProgressFlower progress = DialogUtils.getProgressDialog("上传中", this);
        progress.show();
        // Cancelling the progress dialog sets the flag that the upload manager polls; uploads
        // already finished stay in the grid.
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancell();
                Toast.makeText(UserInfoActivity.this, "取消上传", Toast.LENGTH_SHORT).show();
            }
        });

        final HashMap<String, String> hashMap = new HashMap<>();
        // Token type 2 is requested for album photos; the avatar flow asks for type 0.
        hashMap.put("type", "2");
        String url = NetUtils.getUrl(UserInfoActivity.this, "getQiNiuToken", DataStoreUtils.getData(UserInfoActivity.this, "user_id"), DataStoreUtils.getData(UserInfoActivity.this, "user_token"),
                DataStoreUtils.getData(UserInfoActivity.this, "ticket"), hashMap);

        NetUtils.ReloadJSON(UserInfoActivity.this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    final String token = data.getString("qiNiuToken");
                    // Reset only once the token has arrived, just before the per-image threads
                    // start.
                    number = 0;
                    for (int i = 0; i < imglist.size(); i++) {
                        final int finalI = i;
                        // One thread per image, so compressing and uploading run off the UI thread
                        // and can finish in any order.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Compresses the file and saves it back to the same path, then
                                // re-encodes the bitmap as JPEG at quality 100 into bytes for the
                                // upload.
                                Bitmap bitmap = BitmapUtils.compressAndSaveBitmap(imglist.get(finalI), imglist.get(finalI), false);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                byte[] listdata = baos.toByteArray();
                                // Each upload gets its own getPhotoName() key. The random suffix
                                // keeps keys apart when several threads ask for a name within the
                                // same second.
                                uploadManager.put(listdata, getPhotoName(), token, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                number++;
                                                // Inserts just before the plus tile; for example,
                                                // with two photos and the tile (size 3), the new
                                                // entry goes to index 2 and the tile moves to 3.
                                                mModelList.add(mModelList.size() - 1, new ImageModel(key, Uri.parse(NetBase.getServer() + "qiniu/" + key)));
                                                adapter.notifyDataSetChanged();
                                                // The dialog closes only when the completion count
                                                // reaches the batch size.
                                                if (number == all) {
                                                    progress.dismiss();
                                                }
                                            }
                                        }, new UploadOptions(null, null, false,
                                                new UpProgressHandler() {
                                                    @Override
                                                    public void progress(String key, double percent) {
                                                        // Progress callbacks can run off the UI thread, so
                                                        // the dialog text is updated through runOnUiThread.
                                                        // A percent of 0.425 shows as 42.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                progress.setText("正在上传第" + (finalI + 1) + "个 " + (int) (percent * 100) + "%");
                                                            }
                                                        });
                                                    }
                                                }, new UpCancellationSignal() {
                                                    @Override
                                                    public boolean isCancelled() {
                                                        // Polled by the upload manager; returning true stops
                                                        // that upload.
                                                        return UserInfoActivity.this.isCancelled;
                                                    }
                                                })
                                );
                            }
                        }).start();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // If the token request fails, nothing is uploaded and the dialog closes.
                Toast.makeText(UserInfoActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });

    }

    private void cancell() {
        // Only sets the flag; each running upload stops when it next polls the signal.
        isCancelled = true;
    }

    /**
     * 上传图片
     */
    public void showImageDialog(int needNum) {
        // needNum is passed to the picker as its selection limit. Storage is checked both before
        // the choice and again for the camera.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
        } else {
            android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(UserInfoActivity.this)
                    .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        // A fresh savePath for each capture. The directory is
                                        // created if missing and any same-named file is deleted
                                        // before the camera writes to it.
                                        savePath = photoPath + "/" + getPhotoName() + ".jpeg";
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
                                        File dir = new File(photoPath);
                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        File f = new File(savePath);
                                        if (f.exists()) {
                                            f.delete();
                                        }
                                        startActivityForResult(intent, 4);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    // The picker is capped at needNum so the album cannot go past
                                    // 9 photos.
                                    Intent i = new Intent(UserInfoActivity.this, PickOrTakeImageActivity.class).putExtra("extra_nums", needNum);
                                    startActivityForResult(i, 5);
                                    break;
                            }

                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * 上传头像
     */
    public void showAvatorDialog() {
        // Storage is checked only after the user has picked camera or album.
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(UserInfoActivity.this)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
                        } else {
                            switch (which) {
                                case 0:
                                    savePath = photoPath + "/" + getPhotoName() + ".jpeg";
                                    // toPath equals savePath for camera avatars, so the crop
                                    // output and the upload key both come from the captured file.
                                    toPath = savePath;
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
                                    File dir = new File(photoPath);
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    File f = new File(savePath);
                                    if (f.exists()) {
                                        f.delete();
                                    }
                                    startActivityForResult(intent, 2);
                                    break;
                                case 1:
                                    // The picker is limited to one image, which onActivityResult
                                    // case 3 then sends to cropping.
                                    Intent i = new Intent(UserInfoActivity.this, PickOrTakeImageActivity.class).putExtra("extra_nums", 1);
                                    startActivityForResult(i, 3);
                                    break;
                            }
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * 图片的名字
     */
    private String getPhotoName() {
        // Builds a name from phone, an underscore, the time as yyyy_MM_dd_HH_mm_ss, another
        // underscore, and a random integer from 0 to 999999.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        return phone + "_" + time + "_" + ((int) (Math.random() * 1000000));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so Umeng analytics records this screen's session time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, so the views
     * can be updated directly. It fetches a type 0 token, uploads the cropped bitmap, and then
     * reports the new key through updateUserIcon.
     */
    public void onEventMainThread(final CropImage cropImage) {
        final ACProgressFlower progress = DialogUtils.getProgressDialog("更改中", this);
        progress.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "0");
        String url = NetUtils.getUrl(this, "getQiNiuToken", DataStoreUtils.getData(this, "user_id"), DataStoreUtils.getData(this, "user_token"), DataStoreUtils.getData(this, "ticket"), hashMap);
        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    final String token = data.getString("qiNiuToken");
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bitmap = cropImage.bitmap;
                    // The event's bitmap is re-encoded as JPEG at quality 100 in memory; no file
                    // is read back.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    // The key is the file name of toPath; for example, photoPath plus "/X.jpeg"
                    // gives "X.jpeg". A null UploadOptions means no progress handler and no
                    // cancellation.
                    uploadManager.put(bytes, toPath.replace(photoPath + "/", ""), token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // A failed storage upload stops here, and the server is not told about
                            // a new icon.
                            if (!info.isOK()) {
                                Toast.makeText(UserInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                                progress.dismiss();
                                return;
                            }
                            HashMap<String, String> hashMap = new HashMap<>();
                            // Only the storage key is sent; the server stores it as the user's
                            // icon.
                            hashMap.put("userIcon", key);
                            String url = NetUtils.getUrl(UserInfoActivity.this, "updateUserIcon", DataStoreUtils.getData(UserInfoActivity.this, "user_id"), DataStoreUtils.getData(UserInfoActivity.this, "user_token"),
                                    DataStoreUtils.getData(UserInfoActivity.this, "ticket"), hashMap);
                            NetUtils.ReloadJSON(UserInfoActivity.this, url, new NetUtils.Success() {
                                @Override
                                public void OnSuccess(JSONObject response) {
                                    Logger.json(String.valueOf(response));
                                    // optString returns an empty string for a missing result, so a
                                    // malformed response counts as failure without throwing.
                                    if (!"success".equals(response.optString("result"))) {
                                        Toast.makeText(UserInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                                        progress.dismiss();
                                        return;
                                    }
                                    Toast.makeText(UserInfoActivity.this, "更换成功", Toast.LENGTH_SHORT).show();
                                    // Shows the local bitmap right away instead of reloading the
                                    // icon from the server.
                                    mAvator.setImageBitmap(cropImage.bitmap);
                                    progress.dismiss();
                                }
                            }, new NetUtils.Failed() {
                                @Override
                                public void OnFail() {
                                    Toast.makeText(UserInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                                    progress.dismiss();
                                }
                            });
                        }
                    }, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // Token request failure: nothing was uploaded and the avatar stays as it was.
                Toast.makeText(UserInfoActivity.this, "更换失败", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
