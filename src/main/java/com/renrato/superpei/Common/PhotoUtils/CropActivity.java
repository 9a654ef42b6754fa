/*
 * Shows an image file in a crop view and hands back the cropped result. onCreate reads the
 * savePath extra, then decodes the file on a background thread while a progress dialog is showing.
 * Back on the UI thread it sets the bitmap and dismisses the dialog. Confirming crops and
 * compresses on a worker thread, posts a CropImage event and finishes. Cancel or back sets
 * RESULT_CANCELED and finishes.
 */
package com.renrato.superpei.Common.PhotoUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.renrato.superpei.Common.Event.CropImage;
import com.renrato.superpei.Common.Utils.BitmapUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.R;

import de.greenrobot.event.EventBus;

public class CropActivity extends Activity {

    @Bind(R.id.crop_image)
    CropImageView cropImageView;
    @Bind(R.id.btn_canel)
    TextView mButtonCanel;
    @Bind(R.id.btn_back)
    ImageView mButtonBack;
    @Bind(R.id.btn_ok)
    TextView mButtonOk;

    private String savePath;
    private String toPath;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_crop);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null)
            finish();
        else {
            savePath = intent.getStringExtra("savePath");
            toPath = intent.getStringExtra("toPath");
            // The dialog is created here and dismissed only by the UI-thread runnable after
            // decoding, so it stays up for as long as the file read takes.
            final ACProgressFlower progressDialog= DialogUtils.getProgressDialog("加载中",this);
            progressDialog.show();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    final Bitmap bitmap = BitmapFactory.decodeFile(savePath);
                    // Setting the image touches a view, so it must run on the UI thread rather
                    // than on the decoding thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cropImageView.setImageBitmap(bitmap);
                            progressDialog.dismiss();
                        }
                    });
                }
            }.start();

        }
    }

    @OnClick({R.id.btn_canel, R.id.btn_back})
    public void clickCanel(){
        // Both the cancel text and the back arrow route here through the binder.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_ok)
    public void clickOk(){
        // Cropping and compressing run on a worker thread so the UI thread is not blocked. A crop
        // that fails there shows the toast on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp=BitmapUtils.compressBitmap(cropImageView.getCroppedImage());
                    // The bitmap reaches subscribers only through the default EventBus. finish
                    // runs without setResult, so a caller that started this screen for a result
                    // sees RESULT_CANCELED on success too.
                    EventBus.getDefault().post(new CropImage(bmp));
                    finish();
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CropActivity.this, "切的太小了哦", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
