/*
 * Screen that shows a photo in a crop view and ends with either a cancel result or a crop.
 * onCreate sets the layout, binds the views, reads the "photoPath" extra and loads the image on an
 * io thread. It then hands the image to ImageSetter on the main thread. OK runs CropTask on io and
 * passes its result to CropResultHandler.
 */
package com.renrato.superpei.view.PhotoUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.renrato.superpei.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CropActivity extends Activity {
    /**
     * 要载入的图片完整路径
     */
    String photoPath;
    /**
     * 图片裁剪控件
     */
    @Bind(R.id.CropImageView)
    CropImageView cropImageView;
    /**
     * 取消按钮
     */
    @Bind(R.id.mButtonCanel)
    TextView mButtonCanel;
    /**
     * 点击返回或取消按钮
     */
    @OnClick({R.id.mButtonBack, R.id.mButtonCanel})
    public void clickCanel() {
        // The result is set before finish so the caller receives it as cancelled.
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    /**
     * 返回按钮
     */
    @Bind(R.id.mButtonBack)
    ImageView mButtonBack;


    /**
     * 确认按钮
     */
    @Bind(R.id.mButtonOk)
    TextView mButtonOk;

    /**
     * 点击确认按钮
     */
    @OnClick(R.id.mButtonOk)
    public void clickOk() {
        // Each tap starts a new chain, and CropResultHandler runs on a computation thread, not the
        // main thread.
        Observable.create(new CropTask(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                .subscribe(new CropResultHandler(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);

        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        //获得调用者传递进来的路径
        Intent intent = this.getIntent();
        // With no intent there is no path, so the screen closes before any load chain starts.
        if (intent == null) {
            this.finish();
            return;
        }
        // getStringExtra gives null when the extra is absent; the field is set before the load
        // chain is created.
        photoPath = intent.getStringExtra("photoPath");
        //异步开启rx链，将图片加载进进行裁剪的控件中显示出来
        Observable.create(new ImageLoader(this)).
                subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new ImageSetter(this));
    }
}
