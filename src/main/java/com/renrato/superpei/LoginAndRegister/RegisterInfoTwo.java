/*
 * Runs the second registration screen. The user picks or shoots an avatar and crops it, and the
 * cropped bitmap arrives as a CropImage EventBus event. The first such event starts a location
 * request, and onLocationChanged then fetches an upload token, uploads the bitmap, and posts the
 * collected RegisterInfo plus the location to the register endpoint, keeping the response in
 * successJson. After registration, grid photos upload on parallel threads and are appended behind
 * a fixed plus cell, and tapping a photo opens a preview whose result deletes it on the server.
 * Outcomes travel through postLog to MyHandler, which shows a toast on the main thread.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.google.gson.Gson;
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
import com.renrato.superpei.Common.Utils.Config;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.LoginAndRegister.Adapter.LRGridAdapter;
import com.renrato.superpei.LoginAndRegister.Model.RegisterInfo;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.Setting.Model.ImageModel;
import com.renrato.superpei.Setting.PhotoPreviewAvtivity;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册资料页面，获取经纬度
 */

public class RegisterInfoTwo extends Activity implements AMapLocationListener {

    //assignment constants
    private static final int AVATOR_CAMERA = 0; //头像拍照
    /**
     * These request codes double as dialog item indexes. showAvatorDialog and showImageDialog
     * switch the clicked item position against AVATOR_CAMERA (0) and AVATOR_PHOTO_LIST (1), so the
     * camera-then-album order of their items arrays must match these values.
     */
    private static final int AVATOR_PHOTO_LIST = 1; //头像相册
    private static final int APPEAR_CAMERA = 2; //形象照拍照
    private static final int APPEAR_PHOTO_LIST = 3; //形象照相册
    /**
     * Directory for camera shots and crop outputs. Upload keys are made by removing this prefix
     * plus the slash from toPath or avatorPath. A path outside this directory would leave the
     * replace with nothing to strip.
     */
    private static final String photoPath = Environment.getExternalStorageDirectory() + "/SuperPei/photo";
    /**
     * Request code for the photo preview. Its result carries the tapped grid position under the
     * extra "number".
     */
    private static final int DELETE_IMG = 10;
    //widget bind
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.btn_add_avator)
    LinearLayout mAddAvator;
    @Bind(R.id.avator)
    CircleImageView mAvator;
    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.btn_next)
    TextView mNextButton;
    /**
     * File the camera writes to. In the avatar camera case it is also both the crop source and the
     * crop destination.
     */
    private String savePath;
    /**
     * Crop destination for the avatar and the source of its upload key. clickNextButton treats
     * null as no avatar chosen yet, and it is set when a source is chosen, before any upload.
     */
    private String toPath;
    //widget
    private ACProgressFlower progressDialog;
    /**
     * Location proxy whose AMapLocation callback starts registration. It is destroyed in
     * onDestroy.
     */
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Adapter over mModelList. Every change to the list is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    private LRGridAdapter adapter;
    //object
    private RegisterInfo registerInfo;
    /**
     * Grid contents, with the plus cell at index 0, so the photo count is size minus one. Example:
     * size 10 means nine photos (the limit), and size 2 means exactly one, which deletion refuses
     * to remove.
     */
    private ArrayList<ImageModel> mModelList;
    private UploadManager uploadManager;
    private ArrayList<String> mPathList = new ArrayList<>();
    /**
     * Avatar file path. Its file name, without photoPath, is sent as userIcon in the register
     * request and matches the key used for the avatar upload.
     */
    private String avatorPath;
    /**
     * Set to true only inside the register success callback. It gates grid uploads in the item
     * click listener, and it switches later avatar crops from the registration path to the
     * updateUserIcon path.
     */
    private boolean avatorUploaded = false;
    /**
     * Routes LOG codes from callbacks to toasts. See MyHandler.
     */
    private MyHandler handler;
    /**
     * Register response, non-null only after a successful registration. clickNextButton requires
     * it and passes it to loginSuccess.
     */
    private JSONObject successJson;
    /**
     * Latest cropped avatar. It is stored on each CropImage event and read later by
     * onLocationChanged, which runs only after the asynchronous location fix arrives.
     */
    private Bitmap centerBitmap;
    /**
     * Shared by every upload's cancellation signal in addImg. It is reset to false when a batch
     * starts and set by cancell when the progress dialog is cancelled.
     */
    private boolean isCancelled = false;
    /**
     * Count of finished uploads in the current addImg batch, successful or not. It is reset to 0
     * once the batch's token arrives and compared with the batch size to close the dialog.
     */
    private int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计
        PushAgent.getInstance(this).onAppStart();
        //设置布局
        setContentView(R.layout.lr_register_addtwo);
        //ButterKnife绑定
        ButterKnife.bind(this);
        // The handler is created here, on the main thread, so it is bound to the main looper.
        // Messages sent through postLog from any callback thread are therefore handled on the UI
        // thread.
        handler = new MyHandler(this);
        //EventBus注册
        EventBus.getDefault().register(this);
        //定位管理代理
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        //initialize object
        registerInfo = getIntent().getParcelableExtra("registerInfo");
        //七牛上传管理
        // 七牛上传地址走服务器设置
        ServiceAddress upAddress = new ServiceAddress(NetBase.getServer() + "qiniu");
        uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(upAddress, upAddress)).build());
        //GridView的数据
        mModelList = new ArrayList<>();
        // The plus cell is a placeholder model with an empty Uri. Keeping it at index 0 is what
        // lets position 0 mean "add photos" in the click listener.
        mModelList.add(new ImageModel("plus",new Uri.Builder().build()));
        mPathList.add("null");
        adapter = new LRGridAdapter(mModelList, this);
        //初始化进度条
        progressDialog = DialogUtils.getProgressDialog("上传中", this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the plus cell. Example: with four photos the list size is 5, so
                // the dialog may pick 10 - 5 = 5 more. At size 10 the nine-photo limit is shown
                // instead. Photos can be added only after registration has set avatorUploaded.
                if (position ==0){
                    if (mModelList.size()==10){
                        Toast.makeText(RegisterInfoTwo.this,"最多上传9张图片",Toast.LENGTH_SHORT).show();
                    }else if (!avatorUploaded){
                        Toast.makeText(RegisterInfoTwo.this,"请先上传头像",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        showImageDialog(10-mModelList.size());
                    }
                }else {
                    // Any other cell opens the preview with its position and image Uri. The
                    // position comes back in the DELETE_IMG result and selects the model to
                    // delete.
                    Intent i = new Intent(RegisterInfoTwo.this,PhotoPreviewAvtivity.class);
                    i.putExtra("number",position);
                    i.putExtra("uri",mModelList.get(position).getPath().toString());
                    startActivityForResult(i,DELETE_IMG);
                }
            }
        });
    }

    //选择拍照或者从相册中选择照片对话框
    public void showAvatorDialog() {
        // The item index is switched against AVATOR_CAMERA and AVATOR_PHOTO_LIST, so the camera
        // item must stay first and the album item second.
        CharSequence[] items = {"拍照", "相册"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).
                setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storage is checked when an item is tapped, because the camera flow
                        // writes into photoPath on external storage.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            switch (which) {
                                case AVATOR_CAMERA:
                                    // The camera path gets a fresh name under photoPath. That path
                                    // is also recorded as toPath because the crop later writes
                                    // back over the same file, and the avatar's upload key is
                                    // derived from it.
                                    savePath = photoPath + "/" + getPhotoName() + ".jpeg";
                                    toPath = savePath;
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
                                    // The directory is created on first use. If it already exists,
                                    // a leftover file with the same name is deleted first. A
                                    // failed mkdirs or delete breaks out of the switch without
                                    // starting the camera.
                                    File dir = new File(photoPath);
                                    if (!dir.exists()) {
                                        if (!dir.mkdirs()) {
                                            Toast.makeText(getApplicationContext(), "创建文件夹失败", Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                    } else {
                                        File f = new File(savePath);
                                        if (f.exists()) {
                                            if (!f.delete()) {
                                                Toast.makeText(getApplicationContext(), "删除文件失败", Toast.LENGTH_SHORT).show();
                                                break;
                                            }
                                        }
                                    }
                                    startActivityForResult(intent, AVATOR_CAMERA);
                                    break;
                                case AVATOR_PHOTO_LIST:
                                    // The album path asks the picker for a single image. toPath
                                    // for this case is chosen in onActivityResult, once the picked
                                    // path is known.
                                    Intent i = new Intent(RegisterInfoTwo.this, PickOrTakeImageActivity.class).putExtra(
                                            "extra_nums", 1);
                                    startActivityForResult(i, AVATOR_PHOTO_LIST);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                });
        alertDialog.show();
    }

    //形象照上传对话框，needNum为还可选择的张数
    public void showImageDialog(final int needNum) {
        // needNum limits only the album picker. The camera item always adds a single photo.
        CharSequence[] items = {"拍照", "相册"};
        // Storage is checked before the dialog opens and checked again when the camera item is
        // chosen.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).
                    setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case AVATOR_CAMERA:
                                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        // Unlike the avatar flow, this branch leaves toPath
                                        // unchanged, so taking a grid photo does not alter the
                                        // avatar's upload key.
                                        savePath = photoPath + "/" + getPhotoName() + ".jpeg";
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
                                        File dir = new File(photoPath);
                                        if (!dir.exists()) {
                                            if (!dir.mkdirs()) {
                                                Toast.makeText(getApplicationContext(), "创建文件夹失败", Toast.LENGTH_SHORT).show();
                                                break;
                                            }
                                        } else {
                                            File f = new File(savePath);
                                            if (f.exists()) {
                                                if (!f.delete()) {
                                                    Toast.makeText(getApplicationContext(), "删除文件失败", Toast.LENGTH_SHORT).show();
                                                    break;
                                                }
                                            }
                                        }
                                        startActivityForResult(intent, APPEAR_CAMERA);
                                        break;
                                    }
                                // The avatar item code tells the album item apart, but the picker
                                // is started under APPEAR_PHOTO_LIST so that its result is routed
                                // to addImg.
                                case AVATOR_PHOTO_LIST:
                                    Intent i = new Intent(RegisterInfoTwo.this, PickOrTakeImageActivity.class).putExtra(
                                            "extra_nums", needNum);
                                    startActivityForResult(i, APPEAR_PHOTO_LIST);
                                    break;
                                default:
                                    break;
                            }
                        }

                    });
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any result other than RESULT_CANCELED is handled, so cancelling the camera, picker or
        // preview changes nothing.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                //拍照设置为头像
                case AVATOR_CAMERA:
                    // The camera file is cropped in place: source and destination are both
                    // savePath. avatorPath copies toPath, which showAvatorDialog already set to
                    // that same file.
                    Intent cropIntent = new Intent(this, CropActivity.class);
                    cropIntent.putExtra("savePath", savePath);
                    cropIntent.putExtra("toPath", savePath);
                    avatorPath = toPath;
                    startActivity(cropIntent);
                    break;
                //相册中选取照片设置为头像
                case AVATOR_PHOTO_LIST:
                    if (data != null) {
                        ArrayList<String> picklist = data.getStringArrayListExtra("data");
                        Intent pickCropIntent = new Intent(this, CropActivity.class);
                        // The first picked path is cropped into a freshly named file under
                        // photoPath. That new file becomes both toPath and avatorPath, so the
                        // album original is never used as the upload key.
                        pickCropIntent.putExtra("savePath", picklist.get(0));
                        toPath = photoPath + "/" + getPhotoName() + ".jpeg";
                        pickCropIntent.putExtra("toPath", toPath);
                        avatorPath = toPath;
                        startActivity(pickCropIntent);
                    }
                    break;
                // The camera wrote to savePath, so that single path is the whole batch passed to
                // addImg.
                case APPEAR_CAMERA:
                    ArrayList<String> list = new ArrayList<>();
                    list.add(savePath);
                    addImg(list);
                    break;
                case APPEAR_PHOTO_LIST:
                    if (data != null) {
                        ArrayList<String> picklist = data.getStringArrayListExtra("data");
                        addImg(picklist);
                    }
                    break;
                case DELETE_IMG:
                    // Size 2 means the plus cell plus one photo, so the last remaining photo is
                    // never deleted.
                    if ( mModelList.size()==2){
                        Toast.makeText(this,"最少一张形象照~",Toast.LENGTH_SHORT).show();
                    }else {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // The model's name, which for grid photos is the storage key set in
                        // addImg, tells the server which image to delete. The position comes from
                        // the preview result, defaulting to 0.
                        hashMap.put("userImgs", String.valueOf(mModelList.get(data.getIntExtra("number",0)).getName()));
                        String deleteUrl = NetUtils.getUrl(this, "deleteImg", DataStoreUtils.getData(this, "user_id"),
                                DataStoreUtils.getData(this, "user_token"), DataStoreUtils.getData(this, "ticket"), hashMap);
                        final ACProgressFlower progressImg = DialogUtils.getProgressDialog("删除中", this);
                        progressImg.show();
                        NetUtils.ReloadJSON(this, deleteUrl, new NetUtils.Success() {
                            @Override
                            public void OnSuccess(JSONObject response) {
                                Logger.json(String .valueOf(response));
                                try {
                                    if (response.getString("result").equals("success")){
                                        // The model is removed only after the server confirms. The
                                        // index is read again from the same result intent, so it
                                        // matches the name that was sent.
                                        mModelList.remove(data.getIntExtra("number", 0));
                                        adapter.notifyDataSetChanged();
                                        postLog(LOG.DELETE_SUCCESS);
                                    }else {
                                        postLog(LOG.DELETE_FAIL);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The dialog is dismissed after either a success or a failure
                                // result, and also when the JSON lacks "result".
                                progressImg.dismiss();
                            }
                        }, new NetUtils.Failed() {
                            @Override
                            public void OnFail() {
                                progressImg.dismiss();
                                Toast.makeText(RegisterInfoTwo.this,"删除失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed here, so the system back key cannot leave this screen.
        Toast.makeText(this, "请先完成注册", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_add_avator)
    public void clickAddAvator() {
        showAvatorDialog();
    }

    @OnClick(R.id.btn_back)
    public void clickBackButton() {
    }

    @OnClick(R.id.btn_next)
    public void clickNextButton() {
        // toPath becomes non-null as soon as an avatar source is chosen. successJson, set only by
        // a successful register call, is what proves registration happened.
        if (toPath==null){
            Toast.makeText(this,"请上传头像",Toast.LENGTH_SHORT).show();
        }else if (mModelList.size()<2||successJson==null){
            Toast.makeText(this,"请上传最少一张形象照",Toast.LENGTH_SHORT).show();
        }else {
            // Login data is stored and the chat login started before the main menu opens. The
            // CLEAR_TASK and NEW_TASK flags remove this screen from the task, so back cannot
            // return to it.
            loginSuccess(successJson);
            Intent i = new Intent(this, MainMenuActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    //用于生成手机号+时间+随机数的图片名称
    private String getPhotoName() {
        // Names take the form phone_yyyy_MM_dd_HH_mm_ss_N, with N a random int from 0 to 999999.
        // Two names made in the same second therefore differ only in N. registerInfo must already
        // be set from the intent.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", new Locale("zh_CN"));
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        return registerInfo.getRegisterPhone() + "_" + time + "_" + (int) (Math.random() * 1000000);
    }

    //注销
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the proxy stops location callbacks, and unregistering stops CropImage events
        // from reaching a destroyed activity.
        mLocationManagerProxy.destroy();
        EventBus.getDefault().unregister(this);
    }

    //定位回调，定位成功后上传头像并注册
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        Logger.d("调用注册=======");
        // Only a non-null fix whose error code is 0 continues. Anything else posts LOC_FAIL, which
        // also hides the progress dialog.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            Logger.d(aMapLocation.getCity() + "=" + aMapLocation.getProvince() + "=" + aMapLocation.getDistrict() + "=" + aMapLocation.getPoiName());
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "0");
            // Before registration, the three credential arguments are fixed "1" values instead of
            // the stored user_id, user_token and ticket used by later requests.
            String url = NetUtils.getUrl(this, "getQiNiuToken", "1", "1",
                    "1", hashMap);
            NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
                @Override
                public void OnSuccess(JSONObject response) {
                    try {
                        if (response.getString("result").equals("success")) {
                            String token = response.getJSONObject("data").getString("qiNiuToken");
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // centerBitmap is captured once here, so the success callback shows
                            // exactly the bitmap that was uploaded even if another crop arrives
                            // meanwhile.
                            final Bitmap bitmap = centerBitmap;
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] data = baos.toByteArray();
                            // The upload key is the avatar file name. Example: photoPath +
                            // "/name.jpeg" becomes "name.jpeg", the same value sent as userIcon
                            // below.
                            uploadManager.put(data, toPath.replace(photoPath + "/", ""), token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("registerPhone", registerInfo.getRegisterPhone());
                                        // The location is sent two ways: as a text address joined
                                        // with dashes (province-city-district) and as numeric
                                        // longitude and latitude further down.
                                        hashMap.put("gpsAddress", aMapLocation.getProvince() + "-" + aMapLocation.getCity() + "-" + aMapLocation.getDistrict());
                                        hashMap.put("password", registerInfo.getPassword());
                                        hashMap.put("registerType", String.valueOf(registerInfo.getRegisterType()));
                                        hashMap.put("deviceId", Config.getUniquePsuedoID());
                                        // Optional text fields are sent only when they are not the
                                        // empty string, and optional numbers (industry, income)
                                        // only when they are non-zero.
                                        if (!registerInfo.getUid().equals("")) {
                                            hashMap.put("uid", registerInfo.getUid());
                                        }
                                        hashMap.put("userName", registerInfo.getUserName());
                                        hashMap.put("birthday", registerInfo.getBirthday());
                                        hashMap.put("height", String.valueOf(registerInfo.getHeight()));
                                        hashMap.put("sexOrientation", String.valueOf(registerInfo.getSexOrientation()));
                                        hashMap.put("workingCondition", String.valueOf(registerInfo.getWorkingCondition()));
                                        hashMap.put("education", String.valueOf(registerInfo.getEducation()));
                                        hashMap.put("sexuality", String.valueOf(registerInfo.getSexuality()));
                                        if (!registerInfo.getSchool().equals("")) {
                                            hashMap.put("school", registerInfo.getSchool());
                                        }
                                        if (!registerInfo.getProfessional().equals("")) {
                                            hashMap.put("professional", registerInfo.getProfessional());
                                        }
                                        if (!registerInfo.getCompany().equals("")) {
                                            hashMap.put("company", registerInfo.getCompany());
                                        }
                                        if (registerInfo.getIndustry() != 0) {
                                            hashMap.put("industry", String.valueOf(registerInfo.getIndustry()));
                                        }
                                        if (!registerInfo.getPosition().equals("")) {
                                            hashMap.put("position", registerInfo.getPosition());
                                        }
                                        if (registerInfo.getIncome() != 0) {
                                            hashMap.put("income", String.valueOf(registerInfo.getIncome()));
                                        }
                                        hashMap.put("userIcon", avatorPath.replace(photoPath + "/", ""));
                                        hashMap.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                                        hashMap.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                                        String url = NetUtils.getUrl(RegisterInfoTwo.this, "userRegister", "1", "1",
                                                "1", hashMap);
                                        NetUtils.ReloadJSON(RegisterInfoTwo.this, url, new NetUtils.Success() {
                                            @Override
                                            public void OnSuccess(JSONObject response) {
                                                try {
                                                    // On success the avatar counts as uploaded, which
                                                    // unlocks the photo grid. The returned user id,
                                                    // token and ticket are stored so that addImg,
                                                    // deletion and the icon update can authenticate.
                                                    if (response.getString("result").equals("success")) {
                                                        avatorUploaded = true;
                                                        postLog(LOG.REGISTER_SUCCESS);
                                                        mAvator.setImageBitmap(bitmap);
                                                        successJson = response;
                                                        JSONObject json = response.getJSONObject("data").getJSONObject("userLoginResultEntity");
                                                        DataStoreUtils.setData(getApplicationContext(), "user_id", json.getString("userId"));
                                                        DataStoreUtils.setData(getApplicationContext(), "user_token", json.getString("token"));
                                                        DataStoreUtils.setData(getApplicationContext(), "ticket", json.getString("ticket"));
                                                    } else if (response.getString("code").equals("1003")) {
                                                        postLog(LOG.REGISTER_EXIST);
                                                    } else {
                                                        postLog(LOG.REGISTER_FAIL);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new NetUtils.Failed() {
                                            @Override
                                            public void OnFail() {
                                                postLog(LOG.NET_FAIL);
                                            }
                                        });
                                    } else {
                                        postLog(LOG.AVATOR_UP_FAIL);
                                    }
                                }
                            }, null);
                        } else {
                            postLog(LOG.AVATOR_TOKEN_FAIL);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new NetUtils.Failed() {
                @Override
                public void OnFail() {
                    postLog(LOG.NET_FAIL);
                }
            });
        } else {
            postLog(LOG.LOC_FAIL);
        }
    }

    /**
     * Signs into the chat service with the phone and password that loginSuccess just stored,
     * trimmed of spaces. On success it loads groups and conversations on the UI thread. Failures
     * are only logged, so navigation to the main menu does not wait for or depend on this login.
     */
    private void loginHX() {
        Logger.d(DataStoreUtils.getData(this, "registerPhone"));
        EMChatManager.getInstance().login(DataStoreUtils.getData(this, "registerPhone").trim(), DataStoreUtils.getData(this, "password").trim(), new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        Logger.d("登陆聊天服务器成功！");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Logger.d("登陆聊天服务器失败！" + " \n" + message + "\n" + code);
            }
        });
    }

    /**
     * Copies login fields from the register response into DataStoreUtils, then saves the userInfo
     * object as a User through UserAction. A missing key stops the remaining stores at that point,
     * but loginHX still runs after the catch.
     */
    private void loginSuccess(JSONObject response) {
        try {
            JSONObject jsonObject = response.getJSONObject("data").getJSONObject("userLoginResultEntity");
            DataStoreUtils.setData(getApplicationContext(), "user_token", jsonObject.getString("token"));
            DataStoreUtils.setData(getApplicationContext(), "user_id", jsonObject.getString("userId"));
            DataStoreUtils.setData(getApplicationContext(), "ticket", jsonObject.getString("ticket"));
            DataStoreUtils.setData(getApplicationContext(), "registerPhone", jsonObject.getString("registerPhone"));
            DataStoreUtils.setData(getApplicationContext(), "password", jsonObject.getString("password"));
            DataStoreUtils.setData(getApplicationContext(), "avator", jsonObject.getString("userIcon"));
            DataStoreUtils.setData(getApplicationContext(), "nickname", jsonObject.getString("userName"));
            DataStoreUtils.setData(getApplicationContext(), "sex", jsonObject.getString("sexuality"));
            JSONObject vipJson = response.getJSONObject("data").getJSONObject("userInfoEntity");
            DataStoreUtils.setData(getApplicationContext(), "if_vip", vipJson.getString("isVip"));
            UserAction.saveUser(new Gson().fromJson(response.getJSONObject("data").getJSONObject("userInfo").toString(),
                    com.renrato.superpei.database.User.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginHX();
    }

    /**
     * Only the AMapLocation overload does any work. These platform listener callbacks are empty.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    //统计
    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name so that the analytics calls pair up across resume
        // and pause.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * The message code is the constant's ordinal. MyHandler maps it back with LOG.values(), so
     * callers on any thread get their toast on the main thread.
     */
    private void postLog(LOG index) {
        handler.sendEmptyMessage(index.ordinal());
    }

    /**
     * Outcome codes for postLog. Each constant's ordinal is the Message.what value that MyHandler
     * decodes.
     */
    private enum LOG {
        AVATOR_TOKEN_FAIL, LOC_FAIL, AVATOR_UP_FAIL, REGISTER_FAIL, REGISTER_EXIST, NET_FAIL, REGISTER_SUCCESS,AVATOR_CHANGE_FAIL,AVATOR_CHANGE_SUCCESS
        ,DELETE_SUCCESS,DELETE_FAIL,
        MOST
    }

    /**
     * Runs one token request for the whole batch, then starts one thread per path. Each thread
     * compresses its image and uploads it under a newly generated name. Completions arrive in any
     * order, so each successful key is appended as it finishes.
     */
    private void addImg(final ArrayList<String> imglist) {
        // The batch size is fixed before the threads start. Example: with three paths the dialog
        // closes on the third completion, even if one of them failed.
        final int all = imglist.size();
        isCancelled = false;
        final ACProgressFlower progress = DialogUtils.getProgressDialog("上传中", this);
        progress.show();
        // Cancelling the dialog only raises the shared flag. Uploads already finished stay in the
        // grid.
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancell();
                Toast.makeText(RegisterInfoTwo.this, "取消上传", Toast.LENGTH_SHORT).show();
            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "2");
        // This request uses the credentials stored by the register success callback.
        String url = NetUtils.getUrl(this, "getQiNiuToken", DataStoreUtils.getData(this, "user_id"),
                DataStoreUtils.getData(this, "user_token"), DataStoreUtils.getData(this, "ticket"),
                hashMap);
        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                try {
                    final String token = response.getJSONObject("data").getString("qiNiuToken");
                    // Reset before any thread starts, so completions from this batch count from
                    // zero.
                    number = 0;
                    for (int i = 0; i < imglist.size(); i++) {
                        final int finalI = i;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                Bitmap bitmap = BitmapUtils.compressAndSaveBitmap(imglist.get(finalI),imglist.get(finalI),false);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                byte[] listdata = baos.toByteArray();
                                // The key is a fresh getPhotoName, not the file's own name. The
                                // model's name therefore equals the storage key that deletion
                                // later sends.
                                uploadManager.put(listdata, getPhotoName(), token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        number++;
                                        if (info.isOK()) {
                                            // The model Uri is built by appending the key to a
                                            // fixed image address, and the adapter is refreshed
                                            // after each successful upload.
                                            mModelList.add(new ImageModel(key, Uri.parse("http://img-cdn.example/" + key)));
                                            adapter.notifyDataSetChanged();
                                        }
                                        // The dialog closes only when every upload in the batch
                                        // has completed, whether it succeeded or failed.
                                        if (number == all) {
                                            progress.dismiss();
                                        }
                                    }
                                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                    @Override
                                    public void progress(String key, final double percent) {
                                        RegisterInfoTwo.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Progress uses a 1-based index and whole percent.
                                                // Example: finalI 1 at percent 0.42 shows item 2 at
                                                // 42%.
                                                progress.setText("正在上传第" + (finalI + 1) + "个 " + (int) (percent * 100) + "%");
                                            }
                                        });
                                    }
                                }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        // The upload library polls this while sending, so one
                                        // cancel stops every upload in the batch that is still
                                        // running.
                                        return RegisterInfoTwo.this.isCancelled;
                                    }
                                }));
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
                // A failed token request posts NET_FAIL and closes the batch dialog, and no upload
                // threads are started.
                postLog(LOG.NET_FAIL);
                progress.dismiss();
            }
        });
    }

    /**
     * Sets the shared flag that each batch's cancellation signal reads.
     */
    private void cancell() {
        isCancelled = true;
    }

    /**
     * Receives the cropped avatar on the main thread. Before registration it only shows progress
     * and requests a location fix, leaving the upload and the register call to onLocationChanged.
     * After registration it uploads the new crop and sends updateUserIcon with the returned key.
     */
    public void onEventMainThread(final CropImage crop) {
        //判断是否为注册的头像请求
        centerBitmap = crop.bitmap;
        if (!avatorUploaded) {
            progressDialog.show();
            // Location is requested only on this first-avatar path. Registration continues in
            // onLocationChanged once a fix arrives.
            mLocationManagerProxy.requestLocationData("lbs", -1L, 15.0F, this);
        } else {
            progressDialog.show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "0");
            String url = NetUtils.getUrl(this, "getQiNiuToken", DataStoreUtils.getData(this, "user_id"),
                                         DataStoreUtils.getData(this, "user_token"), DataStoreUtils.getData(this, "ticket"),
                                         hashMap);
            NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
                @Override
                public void OnSuccess(JSONObject response) {
                    try {
                        String token = response.getJSONObject("data").getString("qiNiuToken");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        Bitmap bitmap = crop.bitmap;
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] data = baos.toByteArray();
                        // The key comes from toPath, exactly as in the registration upload.
                        uploadManager.put(data, toPath.replace(photoPath + "/", ""), token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // A failed upload posts AVATOR_UP_FAIL and skips the icon update.
                                if (!info.isOK()) {
                                    postLog(LOG.AVATOR_UP_FAIL);
                                    return;
                                }
                                HashMap<String, String> hashMap = new HashMap<>();
                                // The key reported by the upload, not avatorPath, becomes the new
                                // icon.
                                hashMap.put("userIcon", key);
                                String url = NetUtils.getUrl(RegisterInfoTwo.this, "updateUserIcon",
                                                             DataStoreUtils.getData(RegisterInfoTwo.this, "user_id"),
                                                             DataStoreUtils.getData(RegisterInfoTwo.this, "user_token"),
                                                             DataStoreUtils.getData(RegisterInfoTwo.this, "ticket"),
                                                             hashMap);
                                NetUtils.ReloadJSON(RegisterInfoTwo.this, url, new NetUtils.Success() {
                                    @Override
                                    public void OnSuccess(JSONObject response) {
                                        Logger.json(String.valueOf(response));
                                        if (!response.optString("result").equals("success")) {
                                            postLog(LOG.AVATOR_CHANGE_FAIL);
                                            return;
                                        }
                                        postLog(LOG.AVATOR_CHANGE_SUCCESS);
                                        // The avatar view changes only after the server accepts
                                        // the new icon.
                                        mAvator.setImageBitmap(centerBitmap);
                                    }
                                }, new NetUtils.Failed() {
                                    @Override
                                    public void OnFail() {
                                        postLog(LOG.NET_FAIL);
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
                    postLog(LOG.NET_FAIL);
                }
            });
        }
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a finished
     * activity reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<RegisterInfoTwo> mActivity;

        MyHandler(RegisterInfoTwo activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterInfoTwo theActivity = mActivity.get();
            // Every message hides the shared avatar dialog before any toast, which is how the
            // avatar and registration flows close it.
            theActivity.progressDialog.hide();
            // Reverses postLog: the ordinal indexes LOG.values(). MOST has no case and falls to
            // default.
            LOG log = LOG.values()[msg.what];
            switch (log) {
                case AVATOR_TOKEN_FAIL:
                    Toast.makeText(theActivity, "头像Token获取失败", Toast.LENGTH_SHORT).show();
                    break;
                case LOC_FAIL:
                    Toast.makeText(theActivity, "位置获取失败", Toast.LENGTH_SHORT).show();
                    break;
                case AVATOR_UP_FAIL:
                    Toast.makeText(theActivity, "头像上传失败", Toast.LENGTH_SHORT).show();
                    break;
                case REGISTER_FAIL:
                    Toast.makeText(theActivity, "注册失败", Toast.LENGTH_SHORT).show();
                    break;
                case NET_FAIL:
                    Toast.makeText(theActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
                    break;
                case REGISTER_EXIST:
                    Toast.makeText(theActivity, "用户已经存在", Toast.LENGTH_SHORT).show();
                    break;
                case REGISTER_SUCCESS:
                    Toast.makeText(theActivity, "头像上传成功，上传形象照吧", Toast.LENGTH_SHORT).show();
                    break;
                case AVATOR_CHANGE_FAIL:
                    Toast.makeText(theActivity,"头像更换失败",Toast.LENGTH_SHORT).show();
                    break;
                case AVATOR_CHANGE_SUCCESS:
                    Toast.makeText(theActivity,"头像更换成功",Toast.LENGTH_SHORT).show();
                    break;
                case DELETE_FAIL:
                    Toast.makeText(theActivity, "删除失败", Toast.LENGTH_SHORT).show();
                    break;
                case DELETE_SUCCESS:
                    Toast.makeText(theActivity,"删除成功",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
