/*
 * Shows the page named by the url intent extra in a WebView with JavaScript, DOM storage,
 * database, app cache and file access turned on, and sends the user's token as a request header.
 * Page loading goes through TokenWebViewClient, and page scripts can reach a WebControl object
 * under the name control. The back arrow closes the screen. The dot button opens a non-cancelable
 * dialog that asks for a report reason.
 */
package com.renrato.superpei.features.person;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.database.UserAction;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {



    @Bind(R.id.web_view)
    WebView mWebView;

    @Bind(R.id.backarrow)
    ImageView mBackButton;
    @Bind(R.id.dot_button)
    ImageView mDotButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        WebSettings webSettings = mWebView.getSettings();

        //设置WebView是否支持缩放
        webSettings.setSupportZoom(true);

        //加载的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);

        //设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);

        //设置是否运行JS脚本
        webSettings.setJavaScriptEnabled(true);

        //编码默认GBK
        webSettings.setDefaultTextEncodingName("GBK");
        //设置是否支持多窗体
        webSettings.setSupportMultipleWindows(true);

        //true表示支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //设置localStorage性能
        webSettings.setDomStorageEnabled(true);
        //设置允许操作本地数据库的
        webSettings.setDatabaseEnabled(true);
        //设置应用程序缓存 APP
        webSettings.setAppCacheEnabled(true);
        // The app cache needs a storage path, and the application's own cache directory is used.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);


        mWebView.setWebViewClient(new TokenWebViewClient(this));
        // Scripts in the loaded page see this object as the global named control.
        mWebView.addJavascriptInterface(new WebControl(this),"control");
        //加载一个h5界面;
        HashMap<String, String> header = new HashMap<>();
        //请求头中带上 token
        header.put("token", UserAction.getUser().getToken());
        // The header map applies to this loadUrl request. UserAction.getUser() must return a user
        // at this point, and the url comes from the intent that started the activity.
        mWebView.loadUrl(getIntent().getStringExtra("url"),header);
    }


    @OnClick(R.id.backarrow)
    public void clickButton(){
        finish();
    }
    @OnClick(R.id.dot_button)
    public void clickDotButton(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_message,null);
        EditText diag_content  = (EditText) view.findViewById(R.id.diaolog_edeitext);
        diag_content.setHint("请填写举报理由");
        // The positive slot carries the 取消 label with ReportCancelListener. The negative slot
        // carries the 提交 label with ReportSubmitListener, which gets the EditText that holds the
        // reason.
        new AlertDialog.Builder(WebViewActivity.this)
                .setPositiveButton("取消", new ReportCancelListener(this))
                .setNegativeButton("提交", new ReportSubmitListener(this, diag_content))
                .setCancelable(false)//点击背景事件无效
                .setView(view)
                .create()
                .show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
