/*
 * Drives the VIP purchase screen under Robolectric against the server from AppRun.server(). The
 * first test picks the forever plan and WeChat, follows the charge intent into the payment screen
 * and passes that screen's result back by hand, because Robolectric does not deliver results
 * between activities by itself. The second test buys with nobody signed in. Both check what the
 * user sees (toast, button text, whether the screen finishes) and whether any payment screen was
 * started, and the first also checks the stored and server-side VIP state.
 */
package com.renrato.superpei.Vip;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.R;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest {

    @Test
    public void foreverPlanByWeChatMakesChargeButUnpaidKeepsNoVip() throws Exception {
        AppRun.signInOnOlderScreens("13970000021");
        Activity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        // Alipay is selected before any click, so the later check that it is deselected shows the
        // WeChat tap moved the choice.
        assertTrue(buy.findViewById(R.id.ali_image).isSelected());
        AppRun.click(buy, R.id.linear_forever);
        AppRun.click(buy, R.id.wechat_pay);
        assertTrue(buy.findViewById(R.id.forever_circle).isSelected());
        assertFalse(buy.findViewById(R.id.ali_image).isSelected());
        AppRun.click(buy, R.id.btn_buy);

        // A one-element array lets the lambda store the intent it peeks, since locals captured by
        // a lambda must be effectively final.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The check repeats until an intent started for a result carries the charge extra; an
        // earlier started intent without it does not end the wait.
        AppRun.runUntil(() -> (pay[0] = shadowOf(buy).peekNextStartedActivityForResult()) != null
                && pay[0].intent.hasExtra(PaymentActivity.EXTRA_CHARGE));
        JsonObject charge = new JsonParser().parse(pay[0].intent.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getAsJsonObject();
        // The forever plan is charged 99900 in the charge's own amount unit, on the wx channel.
        assertEquals(99900, charge.get("amount").getAsInt());
        assertEquals("wx", charge.get("channel").getAsString());
        // The charge's metadata ties it to the signed-in account by the stored user id.
        assertEquals(DataStoreUtils.getData(buy, DataStoreUtils.USER_ID), charge.getAsJsonObject("metadata").get("userId").getAsString());
        ResolveInfo payer = buy.getPackageManager().resolveActivity(pay[0].intent, 0);
        // targetActivity is set when the intent resolves through an activity alias, here one
        // pointing at PaymentActivity.
        assertEquals(PaymentActivity.class.getName(), payer.activityInfo.targetActivity);
        // The payment screen runs on the same intent; the result it sets is the one the assertions
        // below treat as a cancelled payment.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
        shadowOf(buy).receiveResult(pay[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        // A cancelled payment leaves the screen open, the stored VIP flag at "0", the button text
        // unchanged and the server's whichVip at 0.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertEquals("0", DataStoreUtils.getData(buy, DataStoreUtils.VIP));
        assertEquals("立即开通", ((TextView) buy.findViewById(R.id.btn_buy)).getText().toString());
        assertEquals(0, AppRun.server().getUser("13970000021").get("whichVip").getAsInt());
    }

    @Test
    public void chargeForNoAccountFails() throws Exception {
        // Only the server is prepared; nobody signs in, so the charge has no account behind it.
        AppRun.server();
        Activity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        AppRun.click(buy, R.id.btn_buy);
        AppRun.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The failure is reported by toast alone, with no payment screen started.
        assertNull(shadowOf(buy).getNextStartedActivityForResult());
    }
}
