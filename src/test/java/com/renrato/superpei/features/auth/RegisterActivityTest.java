/*
 * Covers phone registration and the helpers other auth tests reuse: click, type, choose and
 * pickRow drive views and dialogs, requestCode and verifyPhone take AuthMainActivity's register
 * tab through the SMS check to RegisterActivity, and pickAvatar, fillCommonFields and
 * registerAsWorker fill in and submit the profile. The tests check a full worker registration as
 * the server stores it and a later sign-in with its password, the other-identity path, which
 * message an unfilled form gives, ClearEditText's clear icon, and search filtering in the school
 * and major lists. The empty-form test shows the avatar is checked before any other field.
 */
package com.renrato.superpei.features.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrato.superpei.AppRun;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.view.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Idling after the click makes posted work, dialogs and started intents available to the next
     * step; every helper below clicks through this.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events; the TextView cast also covers EditText and its
     * subclasses.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a field that opens a choice dialog and picks one of its items. */
    static void choose(Activity activity, int id, int item) {
        click(activity.findViewById(id));
        // The item is a position in the dialog's list, and the dialog must be the one just opened
        // by the click.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a list screen's rows and taps the row that shows this text. */
    static void pickRow(Activity list, int recycler, String text) throws Exception {
        RecyclerView rows = (RecyclerView) list.findViewById(recycler);
        // Rows may be bound after the screen opens, so the wait lasts until one shows exactly this
        // text.
        AppRun.runUntil(() -> AppRun.find(rows, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)) != null);
        View row = AppRun.find(rows, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        // The click goes to the matching text's parent, the row view, rather than the text itself.
        click((View) row.getParent());
    }

    /** On AuthMainActivity's register tab: phone and password, 获取验证码; returns the code the SMS brought. */
    static String requestCode(StubServer server, Activity form, String phone) throws Exception {
        type(form, R.id.input_phone, phone);
        // A fixed password, "secret1", which the first test later uses to sign in.
        type(form, R.id.input_password, "secret1");
        click(form.findViewById(R.id.btn_V));
        AppRun.runUntil(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request the code button shows a countdown such as 59s.
        assertTrue(((TextView) form.findViewById(R.id.btn_V)).getText().toString().matches("\\d+s"));
        return server.getCode(phone);
    }

    /** Verifies the phone with its SMS code and returns the RegisterActivity that follows. */
    static RegisterActivity verifyPhone(StubServer server, Activity form, String phone) throws Exception {
        // Requesting the code and typing it happen in one step here.
        type(form, R.id.input_verify, requestCode(server, form, phone));
        click(form.findViewById(R.id.btn_register));
        // The register click starts RegisterActivity; the cast gives callers its fields.
        return (RegisterActivity) AppRun.open(AppRun.nextStarted(form));
    }

    /** Puts a real image file in the media store, picks it in the album and crops it. */
    static void pickAvatar(RegisterActivity register) throws Exception {
        // An image is put in the media store first, so the album has something to pick.
        AppRun.addPhoto();
        click(register.findViewById(R.id.avatar_layout));
        // The avatar tap starts the album, pickNewestPhoto answers it, and the intent after that
        // opens the crop screen.
        Activity crop = AppRun.open(AppRun.nextStarted(AppRun.pickNewestPhoto(register)));
        View cropper = crop.findViewById(R.id.CropImageView);
        // The crop screen's image view must have its drawable before OK is pressed.
        AppRun.runUntil(() -> ((ImageView) AppRun.find(cropper, v -> v instanceof ImageView)).getDrawable() != null);
        click(crop.findViewById(R.id.mButtonOk));
        // avatarBitmap is read straight from the activity, which works because this test shares
        // its package.
        AppRun.runUntil(() -> register.avatarBitmap != null);
    }

    /** Fills the fields every account needs. */
    static void fillCommonFields(RegisterActivity register, String nickname) {
        type(register, R.id.edt_nickname, nickname);
        // The birthday dialog is confirmed at its default date, which the first test finds stored
        // as 1990-01-01.
        click(register.findViewById(R.id.edt_birthday));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        type(register, R.id.edt_height, "170");
        // Dialog item positions: 1 for sex, 0 for the trend field.
        choose(register, R.id.edt_sex, 1);
        choose(register, R.id.sex_trend, 0);
        type(register, R.id.friend_req, "真诚");
    }

    /** Fills the form as someone at work, industry picked from its list, and submits it. */
    static void registerAsWorker(RegisterActivity register, String nickname) throws Exception {
        pickAvatar(register);
        fillCommonFields(register, nickname);
        type(register, R.id.edt_company, "腾讯");
        click(register.findViewById(R.id.edt_industry));
        // The industry list has two levels: a category on the left, then an item on the right.
        Activity industries = AppRun.open(AppRun.nextStarted(register));
        pickRow(industries, R.id.left_recycler_view, "金融");
        pickRow(industries, R.id.right_recycler_view, "银行");
        // The picked item comes back into the register form's industry field.
        assertEquals("银行", ((TextView) register.findViewById(R.id.edt_industry)).getText().toString());
        choose(register, R.id.edt_position, 1);
        choose(register, R.id.edt_money, 3);
        // Submits the form; callers check what it starts next.
        click(register.findViewById(R.id.btn_next));
    }

    @Test
    public void registerWithPhoneUploadsAvatarAndOpensMain() throws Exception {
        StubServer server = AppRun.server();
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        click(auth.findViewById(R.id.btn_register));
        // AuthActivity's register button opens the form that verifyPhone then drives.
        RegisterActivity register = verifyPhone(server, AppRun.open(AppRun.nextStarted(auth)), "13900000001");
        registerAsWorker(register, "小美");

        assertTrue(AppRun.open(AppRun.nextStarted(register)) instanceof MainActivity);
        assertEquals("13900000001", UserAction.getUser().getPhone());
        JsonObject user = server.getUser("13900000001");
        assertEquals("小美", user.get("nickname").getAsString());
        assertEquals("1990-01-01", user.get("birthday").getAsString());
        assertEquals("银行", user.get("industry").getAsString());
        String icon = user.get("userIcon").getAsString();
        // The icon address ends in the file name the server stored, so the text after the last
        // slash, e.g. abc.jpg from .../abc.jpg, is looked up.
        assertNotNull(server.getFile(icon.substring(icon.lastIndexOf('/') + 1)));

        UserAction.userLogout(); // the password chosen on the register tab signs the account in
        // Signs in with "secret1", the password requestCode typed on the register tab.
        Activity login = Robolectric.buildActivity(AuthMainActivity.class, new Intent().putExtra("flag", "login")).setup().get();
        type(login, R.id.input_phone, "13900000001");
        type(login, R.id.input_password, "secret1");
        click(login.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void otherIdentityRegistersWithoutWorkOrSchoolFields() throws Exception {
        RegisterActivity register = verifyPhone(AppRun.server(), Robolectric.buildActivity(AuthMainActivity.class,
                new Intent().putExtra("flag", "register")).setup().get(), "13900000003");
        pickAvatar(register);
        fillCommonFields(register, "小青");
        // The other identity needs no work or school fields, and the server stores
        // workingCondition 2 for it.
        click(register.findViewById(R.id.btn_no));
        click(register.findViewById(R.id.btn_next));
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(register).getComponent().getClassName());
        assertEquals(2, AppRun.server().getUser("13900000003").get("workingCondition").getAsInt());
    }

    @Test
    public void searchFieldMadeInCodeClearsItsText() {
        // A bare Activity hosts a field built in code, with no layout attributes.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText field = new ClearEditText(screen);
        screen.setContentView(field);
        // Idling lets layout run, so the field has a width and height before the touch is placed.
        shadowOf(getMainLooper()).idle();
        field.requestFocus();
        field.setText("交通");
        // Index 2 is the right-hand compound drawable, the clear icon that shows once the focused
        // field has text.
        Drawable clear = field.getCompoundDrawables()[2];
        assertNotNull(clear);
        // x is the icon's centre: width minus right padding minus half the icon's width, e.g. 300
        // - 10 - 40 / 2 = 270.
        float x = field.getWidth() - field.getPaddingRight() - clear.getBounds().width() / 2f;
        // An up event at that point, with zero times and no meta state, is enough for the field to
        // clear itself.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void emptyFieldStopsTheFormWithItsMessage() throws Exception {
        AppRun.server();
        // Opened directly, skipping the phone check, since only validation is tested.
        RegisterActivity register = (RegisterActivity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        click(register.findViewById(R.id.btn_next));
        // On an empty form the avatar message comes first.
        assertEquals("请添加头像", ShadowToast.getTextOfLatestToast());

        pickAvatar(register);
        fillCommonFields(register, "小丽");
        click(register.findViewById(R.id.btn_next));
        // With the common fields done, the worker path still needs a company, and nothing is
        // started.
        assertEquals("请输入公司", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void schoolAndMajorListsNarrowToTheSearchText() throws Exception {
        AppRun.server();
        RegisterActivity register = (RegisterActivity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // The student identity is chosen so the school and major fields are shown.
        click(register.findViewById(R.id.btn_student));

        click(register.findViewById(R.id.edt_school));
        Activity schools = AppRun.open(AppRun.nextStarted(register));
        View schoolRows = schools.findViewById(R.id.main_recycler_view);
        // Eight schools show before filtering; "交通" leaves a single one.
        AppRun.runUntil(() -> AppRun.visibleTexts(schoolRows).size() == 8);
        type(schools, R.id.major_search_view, "交通");
        AppRun.runUntil(() -> AppRun.visibleTexts(schoolRows).size() == 1);
        assertEquals(Arrays.asList("上海交通大学"), AppRun.visibleTexts(schoolRows));
        pickRow(schools, R.id.main_recycler_view, "上海交通大学");
        assertEquals("上海交通大学", ((TextView) register.findViewById(R.id.edt_school)).getText().toString());

        click(register.findViewById(R.id.edt_major));
        Activity majors = AppRun.open(AppRun.nextStarted(register));
        View majorRows = majors.findViewById(R.id.main_recycler_view);
        AppRun.runUntil(() -> AppRun.visibleTexts(majorRows).size() == 8);
        // "工程" likewise narrows eight majors to a single one.
        type(majors, R.id.major_search_view, "工程");
        AppRun.runUntil(() -> AppRun.visibleTexts(majorRows).size() == 1);
        assertEquals(Arrays.asList("软件工程"), AppRun.visibleTexts(majorRows));
        pickRow(majors, R.id.main_recycler_view, "软件工程");
        assertEquals("软件工程", ((TextView) register.findViewById(R.id.edt_major)).getText().toString());
    }
}
