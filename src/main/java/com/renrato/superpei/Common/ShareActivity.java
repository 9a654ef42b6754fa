/*
 * Shows a share dialog over a bare Activity and shares the app to Weibo, the WeChat Timeline or
 * Qzone, each only after checking that the target app's package is installed. Every share shows a
 * progress spinner first. Weibo results come back through onNewIntent into onResponse, Qzone
 * results come through onActivityResult, and a DialogDis event on the default EventBus dismisses
 * the spinner and finishes the activity. On a reported success, the server's saveUserShare
 * endpoint is called with the stored user_id, and a toast says whether the share credit was added
 * or had already been given. Closing or cancelling the dialog finishes the activity.
 */
package com.renrato.superpei.Common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.renrato.superpei.Common.Event.DialogDis;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.R;
import com.renrato.superpei.network.NetBase;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements IWeiboHandler.Response{

    /**
     * Created in onCreate and reused by shareWeibo and onNewIntent.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    /**
     * Shown when any share starts; dismissed by whichever result path fires.
     */
    private ACProgressFlower progressFlower;
    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy and lets onEventMainThread receive DialogDis
        // events.
        EventBus.getDefault().register(this);
        progressFlower = DialogUtils.getProgressDialog("分享中", ShareActivity.this);

        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ShareActivity.this, "YOUR_WEIBO_APP_KEY");

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        alertDialog = new Dialog(ShareActivity.this, R.style.NoBackDialog);
        // Cancelling the dialog also finishes the activity, leaving no empty screen behind it.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ShareActivity.this.finish();
            }
        });

        alertDialog.setContentView(view);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ShareActivity.this.finish();
            }
        });
        view.findViewById(R.id.btn_weibo_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button checks for the target package first, so a missing app only shows a
                // toast and never starts the spinner.
                if (!isAvilible(ShareActivity.this, "com.sina.weibo")){
                    Toast.makeText(ShareActivity.this, "未安装新浪微博", Toast.LENGTH_SHORT).show();
                }else {
                    shareWeibo();
                }
            }
        });
        view.findViewById(R.id.btn_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAvilible(ShareActivity.this, "com.tencent.mm")){
                    Toast.makeText(ShareActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                }else {
                    shareWeChat();
                }
            }
        });
        view.findViewById(R.id.btn_qzone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAvilible(ShareActivity.this, "com.tencent.mobileqq")){
                    Toast.makeText(ShareActivity.this, "未安装QQ或QQ空间", Toast.LENGTH_SHORT).show();
                }else {
                    shareQQ();
                }
            }
        });

        alertDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed, for example after a result callback calls finish.
        alertDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse)
    {
        // The spinner is dismissed for every error code, including codes the switch does not
        // handle.
        progressFlower.dismiss();
        switch (baseResponse.errCode) {
            case 0: // success
                // 增加请求接口
                String url = NetBase.getServer() + "saveUserShare?userId=" + DataStoreUtils.getData(ShareActivity.this, "user_id");
                // Records the share on the server for the stored user_id. The activity finishes
                // once the reply or failure arrives, whereas the cancelled and failed cases below
                // leave it open with the dialog still showing.
                NetUtils.ReloadJSON(ShareActivity.this, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject jsonObject) {
                        Logger.json(String.valueOf(jsonObject));
                        try {
                            // A result of "success" with data "1" means the credit was added now;
                            // any other data means it was already given. Any other result shows a
                            // generic error toast.
                            if (jsonObject.getString("result").equals("success")) {
                                if (jsonObject.getString("data").equals("1")) {
                                    Toast.makeText(ShareActivity.this, "分享完成,加1成功~", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(ShareActivity.this, "分享完成,已经加过了哦~", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(ShareActivity.this, "出了点小错", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply only prints the stack trace; the activity still
                            // finishes after the try block.
                            e.printStackTrace();
                        }
                        ShareActivity.this.finish();
                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        Toast.makeText(ShareActivity.this, "出了点小错", Toast.LENGTH_SHORT).show();
                        ShareActivity.this.finish();
                    }
                });

                break;
            case 1: // cancelled
                Toast.makeText(ShareActivity.this, "取消分享", Toast.LENGTH_LONG).show();

                break;
            case 2: // failed
                Toast.makeText(ShareActivity.this, "分享失败" + "Error Message: " + baseResponse.errMsg, Toast.LENGTH_LONG).show();

                break;
        }
    }

    public void shareQQ() {
        progressFlower.show();
        // shareToQzone gets no listener; the outcome arrives through onActivityResult instead.
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "超级速配");
        params.putString("targetUrl", "http://www.app-site.example");
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add("http://cdn.app-site.example/other_share.png");
        // Qzone takes image URLs as a string list under the imageUrl key.
        params.putStringArrayList("imageUrl", imgs);
        mTencent.shareToQzone(ShareActivity.this, params, null);
    }

    public void shareWeibo() {
        progressFlower.show();
        // Registers the app key with the Weibo client before the request is sent.
        mWeiboShareAPI.registerApp();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = "相亲神器来了，超级速配APP是一款 一对一速配相亲、免费沟通聊天、关爱女生 的婚恋交友APP，还是单身的朋友，想要快速脱单的朋友，快来下载安装 @超级速配 APP吧。下载请点击：http://download.app-site.example/app，官网请戳：http://www.app-site.example";
        ImageObject imageObject = new ImageObject();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the bundled share image as PNG bytes for the ImageObject; PNG is lossless, so
        // the quality argument of 100 has no effect.
        BitmapFactory.decodeResource(getResources(), R.mipmap.other_share).compress(Bitmap.CompressFormat.PNG, 100, baos);
        imageObject.imageData = baos.toByteArray();

        weiboMessage.imageObject = imageObject;
        weiboMessage.textObject = textObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id echoed back with the
        // response.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // Weibo delivers its reply to this activity as a new intent, which onNewIntent handles.
        mWeiboShareAPI.sendRequest(ShareActivity.this, request);
    }

    public void shareWeChat()
    {
        progressFlower.show();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.app-site.example";
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "超级速配";
        msg.description = "最快一天就找到对象，相亲神器超级速配APP来了！";

        // The app logo becomes the thumbnail on the shared card.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millisecond count.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Posts to the WeChat Timeline rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // sendReq hands off to WeChat; this class handles no WeChat reply directly.
        api.sendReq(req);
    }

    /**
     * Scans every installed package name for an exact match; a null package list yields false.
     */
    private boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the Qzone share
        if (requestCode == 10104) {
            // Tencent dispatches the Qzone outcome to the listener below. Unlike the Weibo path,
            // success here does not finish the activity, and the spinner is dismissed only after
            // the server replies.
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onComplete(Object response) {

                    // The same server call as the Weibo success case, using the stored user_id.
                    String url = NetBase.getServer() + "saveUserShare?userId=" + DataStoreUtils.getData(ShareActivity.this, "user_id");
                    NetUtils.ReloadJSON(ShareActivity.this, url, new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject jsonObject) {
                            progressFlower.dismiss();
                            Logger.json(String.valueOf(jsonObject));
                            try {
                                if (jsonObject.getString("result").equals("success")) {
                                    if (jsonObject.getString("data").equals("1")) {
                                        Toast.makeText(ShareActivity.this, "分享完成,加1成功~", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(ShareActivity.this, "分享完成,已经加过了哦~", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(ShareActivity.this, "出了点小错", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new NetUtils.Failed() {
                        @Override
                        public void OnFail() {
                            Toast.makeText(ShareActivity.this, "出了点小错", Toast.LENGTH_SHORT).show();
                            progressFlower.dismiss();
                        }
                    });

                }
                @Override
                public void onError(UiError error) {
                    Toast.makeText(getApplicationContext(), "分享失败" + error.errorMessage, Toast.LENGTH_SHORT).show();
                    progressFlower.dismiss();
                }
                @Override
                public void onCancel() {

                    Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                    progressFlower.dismiss();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo delivers its share result as a new intent; the API parses it and calls onResponse
        // on this activity.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
     * EventBus calls this on the main thread for any DialogDis posted to the default bus, closing
     * both the spinner and the activity.
     */
    public void onEventMainThread(DialogDis dialogDis) {
        progressFlower.dismiss();
        ShareActivity.this.finish();
    }
}
