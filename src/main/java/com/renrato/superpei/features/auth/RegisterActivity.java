/*
 * Runs the registration form: it collects an avatar, personal details, and either work or student
 * details, then submits them through an RxJava chain. Some fields are filled by selection dialogs
 * shown in place. Others are filled by separate screens, whose text arrives as EventBus events
 * that the @Subscribe methods write on the main thread. userType, kept in step with the radio
 * group by a listener set in onCreate, decides which extra fields clickNext requires. onCreate
 * must bind the views and register with EventBus before anything uses them, and onDestroy undoes
 * both.
 */
package com.renrato.superpei.features.auth;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.event.CropPhotoEvent;
import com.renrato.superpei.event.IndustryEvent;
import com.renrato.superpei.event.MajorEvent;
import com.renrato.superpei.event.SchoolEvent;
import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.ActivityRegistry;
import com.renrato.superpei.util.DialogUtil;
import com.renrato.superpei.util.ImagePicker;
import com.renrato.superpei.util.ToastUtil;
import com.renrato.superpei.view.LoadingDialog;
import com.renrato.wheelpicker.widget.DatePickerDialog2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.edt_nickname)
    EditText mNicknameEdit;
    @Bind(R.id.edt_birthday)
    TextView mBirthdayEdit;
    @Bind(R.id.edt_height)
    EditText mHeightEdit;
    @Bind(R.id.edt_sex)
    TextView mSexEdit;
    @Bind(R.id.edt_major)
    TextView mMajorEdit;
    @Bind(R.id.edt_position)
    TextView mPositionEdit;
    @Bind(R.id.edt_school)
    TextView mSchoolEdit;
    @Bind(R.id.edt_company)
    EditText mCompanyEdit;
    @Bind(R.id.edt_industry)
    TextView mIndustryEdit;
    @Bind(R.id.edt_money)
    TextView mMoneyEdit;
    @Bind(R.id.edt_edu)
    TextView mEduEdit;
    @Bind(R.id.radiogroup_identity)
    RadioGroup radioGroup;
    @Bind(R.id.btn_student)
    RadioButton mStudentButton;
    @Bind(R.id.btn_work)
    RadioButton mWorkButton;
    @Bind(R.id.btn_no)
    RadioButton mNoButton;
    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.btn_next)
    TextView mNextButton;
    @Bind(R.id.layout_1)
    LinearLayout mWorkLayout;
    @Bind(R.id.layout_2)
    LinearLayout mStudentLayout;
    @Bind(R.id.avatar_layout)
    LinearLayout mAvatarLayout;
    @Bind(R.id.user_avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.sex_trend)
    TextView mSexTrend;
    @Bind(R.id.friend_req)
    EditText mFriendReq;
    @Bind(R.id.invite_code)
    EditText mInviteCode;

    /**
     * 0 means work, 1 student and 2 neither. onCreate starts it at 0, the radio group listener
     * updates it, and clickNext's switch reads it to choose which extra fields must be filled.
     */
    int userType;

    /**
     * Stays null until a crop event tagged "register" arrives, and clickNext refuses to submit
     * while it is null.
     */
    Bitmap avatarBitmap;

    /**
     * Created once in onCreate and shown by clickNext just before the request chain starts.
     */
    LoadingDialog loadingDialog;

    /**
     * Only events tagged "register", the tag that clickAvatar passes to ImagePicker, are taken;
     * crop events with any other tag are ignored. The bitmap is kept for clickNext's avatar check
     * as well as being displayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CropPhoto(CropPhotoEvent event) {
        if (event.tag.equals("register")) {
            avatarBitmap = event.bitmap;
            ImagePicker.showImage(mAvatar, this, event.bitmap);
        }
    }

    /**
     * Takes every IndustryEvent, with no tag check, and writes its text on the main thread. This
     * is the only place the industry field's text is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IndustryBus(IndustryEvent event) {
        mIndustryEdit.setText(event.industry);
    }

    /**
     * Like IndustryBus, this takes every MajorEvent without a tag check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MajorBus(MajorEvent event) {
        mMajorEdit.setText(event.strMajor);
    }

    /**
     * Like IndustryBus, this takes every SchoolEvent without a tag check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SchoolBus(SchoolEvent event) {
        mSchoolEdit.setText(event.school);
    }

    /**
     * The "register" tag must match the one CropPhoto checks for, or the cropped image will be
     * ignored.
     */
    @OnClick(R.id.avatar_layout)
    public void clickAvatar() {
        ImagePicker.pick(this, 1, "register");
    }

    @OnClick(R.id.btn_back)
    public void clickBack() {
        this.finish();
    }

    /**
     * The wheel opens at 1 January 1990, and whatever date string the picker returns is stored
     * unchanged as the birthday text.
     */
    @OnClick(R.id.edt_birthday)
    public void clickBirthday() {
        DatePickerDialog2 picker = DatePickerDialog2.create(this);
        picker.setResultHandler(new DatePickerDialog2.ResultHandler() {
            @Override
            public void handle(String date) {
                mBirthdayEdit.setText(date);
            }
        });
        picker.getDatePicker().setCurrentYear("1990");
        picker.getDatePicker().setCurrentMonth("1");
        picker.getDatePicker().setCurrentDay("1");
        picker.show();
    }

    /**
     * The chosen label itself is stored as the text, so the field holds either nothing or one of
     * these five options.
     */
    @OnClick(R.id.edt_edu)
    public void clickEdu() {
        DialogUtil.showSelectDialog(this, new DialogUtil.ResultHandler() {
            @Override
            public void handle(String result) {
                mEduEdit.setText(result);
            }
        }, "大专以下", "专科", "本科", "硕士", "博士");
    }

    /**
     * No result is read here; the industry field is set only by IndustryBus.
     */
    @OnClick(R.id.edt_industry)
    public void clickIndustry() {
        skipActivity(IndustryActivity.class);
    }

    /**
     * No result is read here; the major field is set only by MajorBus.
     */
    @OnClick(R.id.edt_major)
    public void clickMajor() {
        skipActivity(MajorActivity.class);
    }

    /**
     * Nine income ranges are offered, and the chosen label is stored as the text.
     */
    @OnClick(R.id.edt_money)
    public void clickMoney() {
        DialogUtil.showSelectDialog(this, new DialogUtil.ResultHandler() {
            @Override
            public void handle(String result) {
                mMoneyEdit.setText(result);
            }
        }, "2000元以下", "2000-4000元", "4000-6000元",
                "6000-8000元", "8000-10000元", "10000-15000元",
                "15000-20000元", "20000-50000元", "50000元以上");
    }

    /**
     * Checks run in a fixed order and stop at the first gap with a single toast. For example, with
     * an avatar set but an empty nickname, only the nickname toast shows, whatever else is
     * missing. The common fields come first, then the ones userType requires.
     */
    @OnClick(R.id.btn_next)
    public void clickNext() {
        if (avatarBitmap == null) {
            ToastUtil.show(this, "请添加头像");
        } else if (TextUtils.isEmpty(mNicknameEdit.getText())) {
            ToastUtil.show(this, "请输入昵称");
        } else if (TextUtils.isEmpty(mBirthdayEdit.getText())) {
            ToastUtil.show(this, "请输入生日");
        } else if (TextUtils.isEmpty(mHeightEdit.getText())) {
            ToastUtil.show(this, "请输入身高");
        } else if (TextUtils.isEmpty(mSexEdit.getText())) {
            ToastUtil.show(this, "请输入性别");
        } else if (TextUtils.isEmpty(mFriendReq.getText())) {
            ToastUtil.show(this, "请填写交友要求");
        } else {
            // userType 2 has no case, so choosing neither passes with only the common fields. The
            // invite code and mSexTrend are never checked, so they may be left empty.
            switch (userType) {
                case 0:
                    if (TextUtils.isEmpty(mCompanyEdit.getText())) {
                        ToastUtil.show(this, "请输入公司");
                        // Returning, rather than breaking, leaves clickNext entirely, so no
                        // request is started.
                        return;
                    }
                    if (TextUtils.isEmpty(mIndustryEdit.getText())) {
                        ToastUtil.show(this, "请输入行业");
                        return;
                    }
                    if (TextUtils.isEmpty(mPositionEdit.getText())) {
                        ToastUtil.show(this, "请输入职位");
                        return;
                    }
                    if (TextUtils.isEmpty(mMoneyEdit.getText())) {
                        ToastUtil.show(this, "请输入月收入");
                        return;
                    }
                    // Reaching this break means every work field is filled, so control goes on to
                    // the request.
                    break;
                case 1:
                    if (TextUtils.isEmpty(mSchoolEdit.getText())) {
                        ToastUtil.show(this, "请输入学校");
                        return;
                    }
                    if (TextUtils.isEmpty(mMajorEdit.getText())) {
                        ToastUtil.show(this, "请输入专业");
                        return;
                    }
                    if (TextUtils.isEmpty(mEduEdit.getText())) {
                        ToastUtil.show(this, "请输入学历");
                        return;
                    }
                    break;
            }

            // The chain that follows requests the upload token on an io thread and runs
            // RegisterAuthAction on the main thread. It then switches back to io for the two
            // flatMap steps and hands the outcome to RegisterSubscriber on the main thread. Each
            // helper is given this activity.
            loadingDialog.show();

            // Registration request chain
            NetBase.getInstance().create(AuthApi.class).getQiNiuToken(NetBase.getUrl(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new RegisterAuthAction(this))
                    .observeOn(Schedulers.io())
                    .flatMap(new RegisterUploadFunction(this))
                    .flatMap(new RegisterResponseFunction(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RegisterSubscriber(this));

        }
    }

    /**
     * Four fixed job levels are offered; the chosen label is stored as the text.
     */
    @OnClick(R.id.edt_position)
    public void clickPosition() {
        DialogUtil.showSelectDialog(this, new DialogUtil.ResultHandler() {
            @Override
            public void handle(String result) {
                mPositionEdit.setText(result);
            }
        }, "普通职员", "中层管理者", "高层管理者", "CEO");
    }

    @OnClick(R.id.edt_school)
    public void clickSchool() {
        skipActivity(SchoolActivity.class);
    }

    /**
     * Two choices are offered; clickNext requires one of them.
     */
    @OnClick(R.id.edt_sex)
    public void clickSex() {
        DialogUtil.showSelectDialog(this, new DialogUtil.ResultHandler() {
            @Override
            public void handle(String result) {
                mSexEdit.setText(result);
            }
        }, "男", "女");
    }

    /**
     * Two choices are offered; clickNext does not require this field.
     */
    @OnClick(R.id.sex_trend)
    public void clickSexTrend() {
        DialogUtil.showSelectDialog(this, new DialogUtil.ResultHandler() {
            @Override
            public void handle(String result) {
                mSexTrend.setText(result);
            }
        }, "异性恋", "同性恋");
    }

    /**
     * setContentView must come before ButterKnife.bind so that the views exist. Binding comes
     * before the EventBus registration so that a delivered event never finds a null field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_regitster_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActivityRegistry.register(this);
        loadingDialog = DialogUtil.createLoadingDialog("注册中", this);

        userType = 0;
        // The initial check is made before the listener is attached, so the listener does not run
        // for it. That is why userType is set to 0 by hand, and why both layouts start with
        // whatever visibility the layout file gives them.
        radioGroup.check(mWorkButton.getId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves userType and the layouts unchanged.
                switch (checkedId) {
                    case R.id.btn_work:
                        mWorkLayout.setVisibility(View.VISIBLE);
                        mStudentLayout.setVisibility(View.GONE);
                        userType = 0;
                        break;
                    case R.id.btn_student:
                        mStudentLayout.setVisibility(View.VISIBLE);
                        mWorkLayout.setVisibility(View.GONE);
                        userType = 1;
                        break;
                    // This choice leaves the visible layout as it was; neither set of fields is asked for.
                    case R.id.btn_no:
                        userType = 2;
                        break;
                }
            }
        });
    }

    /**
     * Uploads the avatar with the given upload token through AvatarUploadOnSubscribe.
     */
    final Observable<String> uploadAvatar(String token) {
        // Nothing is uploaded until the Observable is subscribed, and each subscription calls the
        // AvatarUploadOnSubscribe again.
        return Observable.create(new AvatarUploadOnSubscribe(this, token));
    }

    /**
     * Undoes the view binding, the ActivityRegistry entry and the EventBus registration made in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        ActivityRegistry.unregister(this);
        EventBus.getDefault().unregister(this);
    }

}
