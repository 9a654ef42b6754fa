/*
 * Shows one image full screen from the string extra "uri", parsed as an android Uri, and closes
 * the screen when the image is tapped.
 */
package com.renrato.superpei.Chat;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

/**
 * 聊天图片全屏预览: extra uri (网络地址或 file:// 地址), load "1" 网络 / "0" 本地; 点击关闭
 */
public class ChatPreviewPhoto extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_photo_preview);
        SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.image);
        String uri = getIntent().getStringExtra("uri");
        // Without the extra the image stays empty, but a tap still closes the screen.
        if (uri != null) {
            image.setImageURI(Uri.parse(uri));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
