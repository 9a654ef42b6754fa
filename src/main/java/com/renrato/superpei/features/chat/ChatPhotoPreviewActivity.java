/*
 * Shows one image whose address comes from the imageUrl extra, and closes the screen when the
 * image is tapped.
 */
package com.renrato.superpei.features.chat;

import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;

public class ChatPhotoPreviewActivity extends BaseActivity {

    @Bind(R.id.image)
    SimpleDraweeView image;

    @OnClick(R.id.image)
    public void clickImage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_photo_preview);
        ButterKnife.bind(this);
        // Expects the imageUrl extra to be set, since its value goes straight into Uri.parse.
        image.setImageURI(Uri.parse(getIntent().getStringExtra("imageUrl")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
