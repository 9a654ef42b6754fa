/*
 * Shows a single image whose uri arrives as an intent extra, and can hand its position back to the
 * caller. The "number" extra chooses the mode. With it, the finish button returns that number with
 * RESULT_OK; without it, the button is hidden and the screen is a plain viewer.
 */
package com.renrato.superpei.Setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.umeng.analytics.MobclickAgent;

public class PhotoPreviewAvtivity extends Activity {

    @Bind(R.id.photo)
    SimpleDraweeView photo;
    @Bind(R.id.btn_finish)
    TextView finishButton;
    @Bind(R.id.btn_back)
    ImageView backButton;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_preview_photo);
        ButterKnife.bind(this);
        Intent i = getIntent();
        String uri = i.getStringExtra("uri");
        // A missing "number" extra yields -1, so starting with only "uri" hides the finish button.
        // A caller that passes -1 explicitly gets the same result.
        index = i.getIntExtra("number", -1);
        if (index == -1) finishButton.setVisibility(View.INVISIBLE);
        photo.setImageURI(Uri.parse(uri));
    }

    @OnClick(R.id.btn_finish)
    public void clickFinishButton(){
        Intent i = new Intent();
        i.putExtra("number", index);
        // The result intent carries back the same "number" that came in (3 in, 3 out), so the
        // caller knows which photo was confirmed.
        PhotoPreviewAvtivity.this.setResult(RESULT_OK, i);
        PhotoPreviewAvtivity.this.finish();
    }

    @OnClick(R.id.btn_back)
    public void clickBackButton(){
        // Finishing without setResult leaves the result as canceled.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
