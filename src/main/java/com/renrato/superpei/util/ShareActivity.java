/*
 * Opens a custom dialog of share buttons as soon as the activity is created, and holds the code
 * that shares a fixed page link to Qzone, the Weixin timeline or Weibo. Each button listener
 * receives this activity, and the back button's listener also gets the dialog. Results come back
 * by three routes. The QQ result arrives through onActivityResult and is handed to a
 * QzoneShareListener. The Weibo result arrives as a new intent that ends in onResponse. A
 * ShareDismissEvent on the EventBus shows its message as a toast. The Weibo share API object is
 * created once in onCreate and used both by shareToWeibo and by onNewIntent.
 */
package com.renrato.superpei.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.renrato.superpei.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享帮助类
 */
public class ShareActivity extends Activity implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {
    //微博分享
    private com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboShareHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Created here rather than in shareToWeibo because onNewIntent needs the same object to
        // handle the Weibo reply.
        weiboShareHandler = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Inflated with no parent because the Dialog becomes its container through setContentView.
        final View share_view = LayoutInflater.from(ShareActivity.this).inflate(R.layout.activity_other_share, null);
        Dialog dialog = new Dialog(ShareActivity.this, R.style.dialog_custom_style);
        // Cancelling the dialog, for example with the back key, goes to a listener that holds this
        // activity.
        dialog.setOnCancelListener(new ShareDialogCancelListener(this));
        dialog.setContentView(share_view);
        share_view.findViewById(R.id.ll_back).setOnClickListener(new ShareDialogDismissListener(this,dialog));
        share_view.findViewById(R.id.btn_share_qq).setOnClickListener(new ShareDialogQqListener(this));
        share_view.findViewById(R.id.btn_share_wx).setOnClickListener(new ShareDialogWeixinListener(this));
        share_view.findViewById(R.id.btn_share_wxfriend).setOnClickListener(new ShareDialogWeixinCircleListener(this));
        // The activity shows only this dialog; the buttons above hand their clicks to listener
        // objects that hold this activity.
        dialog.show();
    }

    //分享事件回调，弹出提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DismissBus(com.renrato.superpei.event.ShareDismissEvent event) {
        // Shows whatever text the poster of the ShareDismissEvent placed in its message field.
        ToastUtil.show(this, event.message);
    }


    /**
     * qq内部分享
     */
    public void shareToQzone() {
        // A new Tencent instance is created on each call rather than kept in a field.
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        final Bundle params = new Bundle();
        //设置分享类型
        params.putInt("req_type", 1);
        //标题
        params.putString("title", "示例交友");
        //链接
        params.putString("targetUrl", "http://www.app.example");
        // The image URL goes in as a list, stored under "imageUrl" with putStringArrayList.
        ArrayList<String> list=new ArrayList<>();
        list.add("http://cdn.app.example/other_share.png");
        params.putStringArrayList("imageUrl", list);
        // No listener is passed here; the result is picked up in onActivityResult, which builds a
        // QzoneShareListener for it.
        tencent.shareToQzone(this, params, null);
    }

    /**
     * 微信内部分享
     */
    public void shareToWeixin() {
        //微信分享
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        // The app id is registered with Weixin before sendReq on each share.
        api.registerApp("YOUR_WEIXIN_APP_ID");
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://www.app.example";
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "示例交友";
        msg.description = "最快一天就找到对象，相亲神器示例交友APP来了！";

        // The thumbnail is decoded from a bundled drawable and attached to the message.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.other_share);
        msg.setThumbImage(bmp);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // "webpage" followed by the current milliseconds keeps each request distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneTimeline posts to the user's timeline rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 微博内部分享
     */
    public void shareToWeibo() {
        // registerApp runs before each send, on the API object created in onCreate.
        weiboShareHandler.registerApp();
        com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
        //初始化文本内容
        com.sina.weibo.sdk.api.TextObject textObject = new com.sina.weibo.sdk.api.TextObject();
        textObject.text = "相亲神器来了，示例交友APP是一款 一对一速配相亲、免费沟通聊天、关爱女生 的婚恋交友APP，还是单身的朋友，想要快速脱单的朋友，快来下载安装 @示例交友 APP吧。下载请点击：http://download.app.example，官网请戳：http://www.app.example";
        weiboMessage.textObject = textObject;
        //初始化图片内容
        com.sina.weibo.sdk.api.ImageObject imageObject = new com.sina.weibo.sdk.api.ImageObject();
        // The picture is a bundled drawable, turned into raw bytes below because the ImageObject
        // takes byte data.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.image_tab_mine_x6);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output; the whole image
        // is written into the in-memory stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        imageObject.imageData = baos.toByteArray();

        weiboMessage.imageObject = imageObject;
        //初始化从第三方到微博的消息请求
        com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
        // The current time in milliseconds gives the request a transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        //发送请求消息到微博，唤起微博分享界面
        weiboShareHandler.sendRequest(ShareActivity.this, request);
    }

    @Override
    public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse baseResponse) {
        // Codes 0, 1 and 2 each show their own toast; failure uses the long toast and appends the
        // error text. Any other code shows nothing.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtil.show(this, "分享成功");
                break;
            case 1:
                ToastUtil.show(this, "取消分享");
                break;
            case 2:
                ToastUtil.show(this, "分享失败" + baseResponse.errMsg, Toast.LENGTH_LONG);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only this request code is forwarded to the Tencent SDK, with a fresh
            // QzoneShareListener that holds this activity.
            case 10104:
                Tencent.onActivityResultData(requestCode, resultCode, data, new QzoneShareListener(this));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo share result comes back as a new intent to this activity. It is handed over
        // with this activity as the callback, which ends in onResponse(...) above.
        weiboShareHandler.handleWeiboResponse(intent, this);
    }
}
