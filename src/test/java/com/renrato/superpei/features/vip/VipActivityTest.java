/*
 * Tests the VIP screen opened from the more menu. The invite tab must show a retry label when the
 * code request fails and must fetch the code when that label is clicked. A purchase must build a
 * Weixin charge for the chosen plan and hand it to the Ping++ PaymentActivity, and a cancelled
 * payment must leave the VIP level at 0 both locally and on the server.
 */
package com.renrato.superpei.features.vip;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void close() throws Exception {
        AppRun.closeOpened();
    }

    @Test
    public void inviteTabShowsTheCodeAndFetchesItAgainAfterAFailedLoad() throws Exception {
        Activity main = AppRun.signInOnNewerScreens("13940000021");
        // The current server address is kept so the finally block can put it back.
        String server = System.getProperty("superpei.server");
        Activity vip;
        TextView code;
        try {
            System.setProperty("superpei.server", "http://127.0.0.1:1/"); // the network is down
            vip = AppRun.openFromMenu(main, R.id.more, R.id.be_vip_item);
            code = (TextView) vip.findViewById(R.id.mCode);
            AppRun.runUntil(() -> code.getText().toString().equals("点击重新获取"));
        } finally {
            // Restoring in finally means the retry below and later tests reach the stub server
            // again even if the wait above fails.
            System.setProperty("superpei.server", server);
        }
        TabLayout tabs = (TabLayout) vip.findViewById(R.id.tabLayout);
        assertEquals("开通会员", tabs.getTabAt(0).getText());
        assertEquals("邀请码", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // Switching to the invite tab still shows the failure text, so the code was not fetched
        // again on the switch.
        assertEquals("点击重新获取", code.getText().toString());

        AppRun.click(vip, R.id.mCode);
        // The expected code comes from calling the server directly with the same token the app
        // holds.
        String expected = AppRun.call("getInviteCode?token=" + UserAction.getUser().getToken())
                .getAsJsonObject("data").get("inviteCode").getAsString();
        AppRun.runUntil(() -> code.getText().toString().equals(expected));
        assertEquals(expected, code.getText().toString());
        assertEquals("0", ((TextView) vip.findViewById(R.id.mCoundText)).getText().toString());
    }

    @Test
    public void purchaseIsChargedOnServerAndUnpaidLeavesTheLevel() throws Exception {
        Activity vip = AppRun.openFromMenu(AppRun.signInOnNewerScreens("13940000022"), R.id.more, R.id.be_vip_item);
        // The search is limited to the view pager because the first tab carries the same 开通会员
        // text.
        AppRun.clickText(vip.findViewById(R.id.viewPager), "开通会员");
        Activity buy = AppRun.open(AppRun.nextStarted(vip));
        AppRun.click(buy, R.id.mForeverLinear);
        AppRun.click(buy, R.id.mWeChatPay);
        assertTrue(buy.findViewById(R.id.mWeChatImage).isSelected());
        AppRun.click(buy, R.id.mJoinButton);

        // The intent sent to PaymentActivity must target the app's WXPayEntryActivity and carry
        // the charge JSON in EXTRA_CHARGE.
        Intent payment = AppRun.answerForResult(buy, PaymentActivity.class);
        assertEquals(buy.getPackageName() + ".wxapi.WXPayEntryActivity", payment.getComponent().getClassName());
        JsonObject charge = new JsonParser().parse(payment.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getAsJsonObject();
        assertEquals(99900, charge.get("amount").getAsInt());
        assertEquals("wx", charge.get("channel").getAsString());
        assertEquals(UserAction.getUser().getUserId(), charge.getAsJsonObject("metadata").get("userId").getAsString());
        // After the payment answer, the toast shows 取消支付 and the purchase screen stays open.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertEquals(0, (int) UserAction.getUser().getWhichVip());
        assertEquals(0, AppRun.server().getUser("13940000022").get("whichVip").getAsInt());
    }
}
