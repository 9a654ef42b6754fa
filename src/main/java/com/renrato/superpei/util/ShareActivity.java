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
public class ShareActivity extends Activity implements com.sina.weibo.sdk.a.a.f_2 {
    //微博分享
    private com.sina.weibo.sdk.a.a.g_2 weiboShareHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.a().a(this);
        weiboShareHandler = com.sina.weibo.sdk.a.a.o.a(this, "YOUR_WEIBO_APP_KEY");
        // The view is inflated with no parent because the dialog becomes its container.
        final View share_view = LayoutInflater.from(ShareActivity.this).inflate(R.layout.activity_other_share, null);
        Dialog dialog = new Dialog(ShareActivity.this, R.style.dialog_custom_style);
        // Backing out of the dialog goes through this listener, separately from the back-row click
        // below.
        dialog.setOnCancelListener(new ShareDialogCancelListener(this));
        dialog.setContentView(share_view);
        share_view.findViewById(R.id.ll_back).setOnClickListener(new ShareDialogDismissListener(this,dialog));
        share_view.findViewById(R.id.btn_share_qq).setOnClickListener(new ShareDialogQqListener(this));
        share_view.findViewById(R.id.btn_share_wx).setOnClickListener(new ShareDialogWeixinListener(this));
        share_view.findViewById(R.id.btn_share_wxfriend).setOnClickListener(new ShareDialogWeixinCircleListener(this));
        dialog.show();
    }

    //分享事件回调，弹出提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DismissBus(com.renrato.superpei.event.ShareDismissEvent event) {
        ToastUtil.show(this, event.message);
    }


    /**
     * qq内部分享
     */
    public void shareToQzone() {
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        final Bundle params = new Bundle();
        //设置分享类型
        params.putInt("req_type", 1);
        //标题
        params.putString("title", "示例交友");
        //链接
        params.putString("targetUrl", "http://www.app.example");
        ArrayList<String> list=new ArrayList<>();
        list.add("http://cdn.app.example/other_share.png");
        params.putStringArrayList("imageUrl", list);
        // No listener is passed here; the result is picked up in onActivityResult under request
        // code 10104.
        tencent.shareToQzone(this, params, null);
    }

    /**
     * 微信内部分享
     */
    public void shareToWeixin() {
        //微信分享
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://www.app.example";
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "示例交友";
        msg.description = "最快一天就找到对象，相亲神器示例交友APP来了！";

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.other_share);
        msg.setThumbImage(bmp);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The literal is never null, so the transaction is always "webpage" followed by the
        // current milliseconds, which keeps each request distinct.
        req.transaction = "webpage" == null ? String.valueOf(System.currentTimeMillis()) : "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The timeline scene posts to Moments rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 微博内部分享
     */
    public void shareToWeibo() {
        weiboShareHandler.a();
        com.sina.weibo.sdk.a.p weiboMessage = new com.sina.weibo.sdk.a.p();
        //初始化文本内容
        com.sina.weibo.sdk.a.h textObject = new com.sina.weibo.sdk.a.h();
        textObject.g = "相亲神器来了，示例交友APP是一款 一对一速配相亲、免费沟通聊天、关爱女生 的婚恋交友APP，还是单身的朋友，想要快速脱单的朋友，快来下载安装 @示例交友 APP吧。下载请点击：http://download.app.example，官网请戳：http://www.app.example";
        weiboMessage.a = textObject;
        //初始化图片内容
        com.sina.weibo.sdk.a.d_2 imageObject = new com.sina.weibo.sdk.a.d_2();
        // decodeResource returns null if the resource cannot be decoded, and compress would then
        // fail.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.image_tab_mine_x6);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        imageObject.g = baos.toByteArray();

        weiboMessage.b = imageObject;
        //初始化从第三方到微博的消息请求
        com.sina.weibo.sdk.a.a.i request = new com.sina.weibo.sdk.a.a.i();
        // The current time in milliseconds serves as a per-request transaction string.
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = weiboMessage;
        //发送请求消息到微博，唤起微博分享界面
        weiboShareHandler.a(ShareActivity.this, request);
    }

    @Override
    public void a(com.sina.weibo.sdk.a.a.c_2 baseResponse) {
        // Only codes 0, 1 and 2 produce a toast; any other code is shown to the user as nothing.
        switch (baseResponse.b) {
            case 0:
                ToastUtil.show(this, "分享成功");
                break;
            case 1:
                ToastUtil.show(this, "取消分享");
                break;
            case 2:
                ToastUtil.show(this, "分享失败" + baseResponse.c, Toast.LENGTH_LONG);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().b(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10104:
                Tencent.onActivityResultData(requestCode, resultCode, data, new QzoneShareListener(this));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo share result comes back as a new intent to this activity. It is handed over
        // with this activity as the callback, which ends in a(...) above.
        weiboShareHandler.a(intent, this);
    }
}
