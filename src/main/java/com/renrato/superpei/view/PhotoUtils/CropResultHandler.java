/*
 * Takes the cropped Bitmap, posts it on the default EventBus as a CropPhotoEvent labelled with the
 * activity's "tag" extra, then ends the CropActivity with RESULT_OK.
 */
package com.renrato.superpei.view.PhotoUtils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renrato.superpei.event.CropPhotoEvent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 把裁剪结果交给请求者（tag）并关闭裁剪界面
 */
class CropResultHandler implements Action1<Bitmap> {
    private final CropActivity activity;

    CropResultHandler(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Bitmap bitmap) {
        // The event is posted before finish(), so the bitmap is sent while the activity still
        // exists. If no "tag" extra was set, getStringExtra gives null as the label.
        EventBus.getDefault().post(new CropPhotoEvent(activity.getIntent().getStringExtra("tag"), bitmap));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
