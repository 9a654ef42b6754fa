/*
 * Checks that the crop screen refuses a 1 by 1 pixel image. The test writes that PNG to the cache,
 * passes it as both the save path and the target path, and waits for the image to show. It then
 * presses OK and expects the too-small toast while the activity stays open.
 */
package com.renrato.superpei.Common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.PhotoUtils.CropActivity;
import com.renrato.superpei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppRun.closeOpened();
    }

    @Test
    public void aCropTooSmallToCutShowsTheToastAndStays() throws Exception {
        File tiny = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tiny.png");
        try (FileOutputStream out = new FileOutputStream(tiny)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity crop = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("savePath", tiny.getPath()).putExtra("toPath", tiny.getPath()));
        // OK is pressed only once the ImageView inside crop_image has a drawable, since before
        // loading there is nothing to cut.
        AppRun.runUntil(() -> ((ImageView) AppRun.find(crop.findViewById(R.id.crop_image), ImageView.class)).getDrawable() != null);
        AppRun.click(crop, R.id.btn_ok);
        AppRun.waitForToast("切的太小了哦");
        assertFalse(crop.isFinishing());
    }
}
