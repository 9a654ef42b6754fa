/*
 * One Robolectric test: tapping 提交 with no text on the feedback screen shows the toast 反馈内容不能为空,
 * keeps the screen open and sends no report to the stub server.
 */
package com.renrato.superpei.ShareAndFeedBack;

import android.app.Activity;
import android.widget.TextView;

import com.renrato.superpei.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        // The report count is taken first, because the stub server may already hold reports from
        // earlier tests.
        int reports = AppRun.server().getReports().size();
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        AppRun.find(feedback.getWindow().getDecorView(),
                view -> view instanceof TextView && "提交".equals(((TextView) view).getText().toString())).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(reports, AppRun.server().getReports().size());
    }
}
