/*
 * Lets the user edit their stored profile. On view creation it loads the User from UserAction,
 * fills every label, edit, image-grid cell and hobby tag from it, and registers on the default
 * EventBus. Taps open choice dialogs, wheel pickers or picker activities, and values also arrive
 * as bus events (school, industry, major, cropped avatar, picked image, image deletion), all
 * handled on the main thread. A FinishEvent gathers every field into one update request. Each
 * network call is an RxJava chain that runs on the io scheduler and delivers to a subscriber class
 * on the main thread, after one of four loading dialogs is shown.
 */
package com.renrato.superpei.features.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.database.User;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.database.UserImg;
import com.renrato.superpei.event.AlreadyChangedUserEvent;
import com.renrato.superpei.event.CropPhotoEvent;
import com.renrato.superpei.event.DeleteImgEvent;
import com.renrato.superpei.event.FinishEvent;
import com.renrato.superpei.event.ImageSendEvent;
import com.renrato.superpei.event.IndustryEvent;
import com.renrato.superpei.event.MajorEvent;
import com.renrato.superpei.event.SchoolEvent;
import com.renrato.superpei.features.auth.IndustryActivity;
import com.renrato.superpei.features.auth.MajorActivity;
import com.renrato.superpei.features.auth.SchoolActivity;
import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.features.person.adapter.ImgListAdapter;
import com.renrato.superpei.features.person.api.PersonApi;
import com.renrato.superpei.features.person.model.ImgModel;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.DialogUtil;
import com.renrato.superpei.util.ImagePicker;
import com.renrato.superpei.view.LoadingDialog;
import com.renrato.wheelpicker.widget.WheelPickerDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import me.gujun.android.taggroup.TagGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Enumerated choices (income, position, education) are kept as indices in int fields, while their
 * labels live in text views. The two must stay in step: the update request reads the ints for
 * these three but derives sexual orientation from the label text.
 */
public class ChangeUserInfoFragment extends Fragment {

    @Bind(R.id.rv_img_list)
    RecyclerView mImgList;
    @Bind(R.id.iv_change_user_avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.tv_change_user_change_avatar)
    TextView mChangeAvatarButton;
    ImgListAdapter imgAdapter;
    /**
     * Backs the image grid: user images first, then one trailing add-image placeholder. New
     * entries must go before the last element to keep that order.
     */
    ArrayList<ImgModel> imgModels = new ArrayList<>();
    @Bind(R.id.et_change_user_nickname)
    EditText mNicknameEdit;
    @Bind(R.id.tv_change_user_birthday)
    TextView mBirthday;
    @Bind(R.id.tv_change_user_constellation)
    TextView mConstellation;
    @Bind(R.id.et_change_user_height)
    EditText mHeightEdit;
    @Bind(R.id.tv_change_user_money)
    TextView mMoney;
    @Bind(R.id.tv_change_user_trend)
    TextView mTrend;
    @Bind(R.id.tv_change_user_live)
    TextView mLive;
    @Bind(R.id.tv_change_user_household)
    TextView mHousehold;
    @Bind(R.id.et_change_user_house)
    EditText mHouseEdit;
    @Bind(R.id.et_change_user_car)
    EditText mCarEdit;
    @Bind(R.id.tv_change_user_cur_industry)
    TextView mIndustry;
    @Bind(R.id.ll_change_user_cur_industry)
    LinearLayout mIndustryWrapper;
    @Bind(R.id.et_change_user_cur_company)
    EditText mCompanyEdit;
    @Bind(R.id.tv_change_user_position)
    TextView mPosition;
    @Bind(R.id.ll_change_user_position)
    LinearLayout mPositionWrapper;
    @Bind(R.id.ll_change_user_school)
    LinearLayout mSchoolWrapper;
    @Bind(R.id.tv_change_user_school)
    TextView mSchool;
    @Bind(R.id.ll_change_user_major)
    LinearLayout mMajorWrapper;
    @Bind(R.id.tv_change_user_major)
    TextView mMajor;
    @Bind(R.id.et_change_user_love)
    EditText mLoveExperience;
    @Bind(R.id.et_change_user_friend_require)
    EditText mFriendRequire;
    @Bind(R.id.tv_change_user_add_interest)
    TextView mAddInterest;
    @Bind(R.id.tg_change_user)
    TagGroup mTagGroup;
    @Bind(R.id.et_change_user_food)
    EditText mQuestionFood;
    @Bind(R.id.et_change_user_live)
    EditText mQuestionLive;
    @Bind(R.id.et_change_user_usually)
    EditText mQuestionUsually;
    @Bind(R.id.et_change_user_where)
    EditText mQuestionWhere;
    @Bind(R.id.ll_change_user_education)
    LinearLayout mEduWrapper;
    @Bind(R.id.tv_change_user_education)
    TextView mEdu;

    /**
     * Read once in bindUserInfo and used only there, to supply the initial values.
     */
    User user;
    /**
     * Index into the clickMoney label array: 0 is 2000元以下 and 8 is 50000元以上. It is sent as income.
     */
    int monthIncome;
    int sexOrientation;

    /**
     * education and position are indices into the clickEdu and clickPosition arrays, and the
     * update request sends them as numbers.
     */
    int education;
    int position;

    /**
     * One loading dialog per kind of request: modify for the profile update, change for the
     * avatar, upload for an added image and delete for a removed one.
     */
    LoadingDialog uploadDialog, modifyDialog, deleteDialog, changeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so container is not used and no container layout params apply
        // to the root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_change_user, null);
        // Binding has to happen before anything below touches a @Bind field.
        ButterKnife.bind(this, view);
        // Without this registration none of the @Subscribe handlers below would run. It is paired
        // with unregister in onDestroyView, so no event arrives while the view is gone.
        EventBus.getDefault().register(this);

        imgAdapter = new ImgListAdapter(imgModels, getActivity());
        mImgList.setAdapter(imgAdapter);
        // Four columns: three images plus the placeholder fill one row, and a fifth item starts a
        // second row.
        mImgList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // the last item is always the "add image" placeholder
        imgModels.add(new ImgModel("res:///" + R.mipmap.upxpush_img, null));
        imgAdapter.notifyDataSetChanged();

        mTagGroup.setOnTagClickListener(new TagClickListener(this));

        // Runs after the placeholder is added, because it inserts the user's images in front of
        // that placeholder.
        bindUserInfo();

        initDialogs();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initDialogs() {
        uploadDialog = DialogUtil.createLoadingDialog("上传中", getActivity());
        modifyDialog = DialogUtil.createLoadingDialog("修改中", getActivity());
        deleteDialog = DialogUtil.createLoadingDialog("删除中", getActivity());
        changeDialog = DialogUtil.createLoadingDialog("更改中", getActivity());

    }

    private void bindUserInfo() {
        // The code below dereferences user, its image list and its hobby list. getUser must
        // therefore return a loaded user whose lists are not null.
        user = UserAction.getUser();

        mAvatar.setImageURI(Uri.parse(user.getUserIcon()));
        mNicknameEdit.setText(user.getNickname());
        mBirthday.setText(user.getBirthday());
        mConstellation.setText(user.getConstellation());
        mHeightEdit.setText(String.valueOf(user.getHeight()));
        // getMonthIncome returns a String, and parseInt throws NumberFormatException on null,
        // empty or non-numeric text. The cases follow the clickMoney array order: 3 gives
        // 6000-8000元, as strs[3] does. Any value outside 0-8 leaves money empty.
        monthIncome = Integer.parseInt(user.getMonthIncome());
        String money = "";
        switch (monthIncome) {
            case 0:
                money = "2000元以下";
                break;
            case 1:
                money = "2000-4000元";
                break;
            case 2:
                money = "4000-6000元";
                break;
            case 3:
                money = "6000-8000元";
                break;
            case 4:
                money = "8000-10000元";
                break;
            case 5:
                money = "10000-15000元";
                break;
            case 6:
                money = "15000-20000元";
                break;
            case 7:
                money = "20000-50000元";
                break;
            case 8:
                money = "50000元以上";
        }
        mSchool.setText(user.getSchool());
        mMajor.setText(user.getMajor());
        mMoney.setText(money);
        sexOrientation = user.getSexOrientation();
        // 0 shows 异性恋 and any other value shows 同性恋. ChangeUserBus maps these back the same way,
        // sending 0 for 异性恋 and 1 for any other text.
        mTrend.setText(user.getSexOrientation() == 0 ? "异性恋" : "同性恋");
        mLive.setText(user.getAddress());
        mHousehold.setText(user.getDomicilePlace());
        mHouseEdit.setText(user.getHouse());
        mCarEdit.setText(user.getCar());
        mIndustry.setText(user.getIndustry());
        mCompanyEdit.setText(user.getCompany());
        position = user.getPosition();
        String strPosition = "";
        // Cases follow the clickPosition array order, so 3 is CEO in both places. Values outside
        // 0-3 leave the label empty.
        switch (position) {
            case 0:
                strPosition = "普通职员";
                break;
            case 1:
                strPosition = "中层管理者";
                break;
            case 2:
                strPosition = "高层管理者";
                break;
            case 3:
                strPosition = "CEO";
        }
        mPosition.setText(strPosition);
        // The cases below use the same order as clickEdu's array, so index 2 is 本科 in both places.
        education = user.getEducation();
        String strEdu = "";
        // A value outside 0-4 leaves the label empty.
        switch (education) {
            case 0:
                strEdu = "大专以下";
                break;
            case 1:
                strEdu = "专科";
                break;
            case 2:
                strEdu = "本科";
                break;
            case 3:
                strEdu = "硕士";
                break;
            case 4:
                strEdu = "博士";
                break;
        }
        mEdu.setText(strEdu);
        mLoveExperience.setText(user.getLoveExp());
        mFriendRequire.setText(user.getFriendReq());
        mQuestionFood.setText(user.getFoodTest());
        mQuestionLive.setText(user.getLifeStyle());
        mQuestionUsually.setText(user.getSpendDay());
        mQuestionWhere.setText(user.getGoodPlace());

        // insert before the trailing placeholder
        for (UserImg img : user.getImageviewList()) {
            // With only the placeholder at index 0, the first image goes to 0 and pushes the
            // placeholder to 1, and the second image goes to 1. The images keep their list order
            // and the placeholder stays last.
            imgModels.add(imgModels.size() - 1, new ImgModel(img.getImgUrl(), null));
        }

        ArrayList<String> hobbies = new ArrayList<>();
        // Hobby objects are reduced to their strings because setTags takes text. These shown tags
        // are what ChangeUserBus later sends as hobby.
        for (int i = 0; i < user.getHobbies().size(); i++) {
            hobbies.add(user.getHobbies().get(i).getHobby());
        }
        mTagGroup.setTags(hobbies);

        // Watchers are attached only after every setText above, so filling in the stored values
        // does not trigger them. Each of the ten edits gets its own EditWatcher instance.
        mNicknameEdit.addTextChangedListener(new EditWatcher(this));
        mHeightEdit.addTextChangedListener(new EditWatcher(this));
        mHouseEdit.addTextChangedListener(new EditWatcher(this));
        mCarEdit.addTextChangedListener(new EditWatcher(this));
        mLoveExperience.addTextChangedListener(new EditWatcher(this));
        mFriendRequire.addTextChangedListener(new EditWatcher(this));
        mQuestionFood.addTextChangedListener(new EditWatcher(this));
        mQuestionLive.addTextChangedListener(new EditWatcher(this));
        mQuestionUsually.addTextChangedListener(new EditWatcher(this));
        mQuestionWhere.addTextChangedListener(new EditWatcher(this));
    }

    /**
     * Runs when a FinishEvent is posted. Everything sent comes from the current views and the
     * three index fields; birthday, constellation, avatar and images are not part of this map. The
     * request runs on the io scheduler, and ChangeUserInfoSubscriber receives the result together
     * with the triggering event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeUserBus(FinishEvent event) {
        modifyDialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", mNicknameEdit.getText().toString());
        map.put("height", mHeightEdit.getText().toString());
        // Income, position and education are sent as integers taken from the index fields, not
        // from the label text.
        map.put("income", monthIncome);
        map.put("address", mLive.getText().toString());
        map.put("domicilePlace", mHousehold.getText().toString());
        map.put("house", mHouseEdit.getText().toString());
        map.put("car", mCarEdit.getText().toString());
        map.put("industry", mIndustry.getText().toString());
        map.put("company", mCompanyEdit.getText().toString());
        map.put("position", position);
        map.put("school", mSchool.getText().toString());
        map.put("professional", mMajor.getText().toString());
        map.put("education", education);
        map.put("loveExp", mLoveExperience.getText().toString());
        map.put("friendReq", mFriendRequire.getText().toString());
        map.put("goodPlace", mQuestionWhere.getText().toString());
        map.put("foodTest", mQuestionFood.getText().toString());
        // Derived from the label rather than the sexOrientation field: 异性恋 gives 0 and any other
        // text gives 1.
        map.put("sexOrientation", mTrend.getText().toString().equals("异性恋") ? 0 : 1);
        map.put("hobby", mTagGroup.getTags());
        map.put("lifeStyle", mQuestionLive.getText().toString());
        map.put("spendDay", mQuestionUsually.getText().toString());


        NetBase.getInstance().create(PersonApi.class)
                .changeUserInfo(NetBase.getUrl(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeUserInfoSubscriber(this, event));

    }

    /**
     * Acts only on crops tagged change_user_avatar, the tag that clickChangeAvatar passes to
     * ImagePicker; crops with any other tag are ignored. It fetches a Qiniu token with no
     * parameters, feeds the response to AvatarUploadFunc and that result to AvatarResultFunc, all
     * on io. AvatarChangeSubscriber then gets the outcome on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CropPhoto(CropPhotoEvent event) {
        // equals is called on event.tag, so an event with a null tag throws here.
        if (event.tag.equals("change_user_avatar")) {
            changeDialog.show();
            NetBase.getInstance().create(AuthApi.class)
                    .getQiNiuToken(NetBase.getUrl(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new AvatarUploadFunc(this, event))
                    .observeOn(Schedulers.io())
                    .flatMap(new AvatarResultFunc(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AvatarChangeSubscriber(this, event));
        }
    }

    /**
     * Observable.create is lazy: SaveBitmapOnSubscribe does no work until something subscribes,
     * and the subscriber's scheduler decides which thread it runs on.
     */
    Observable<String> saveBitmap(final Bitmap bitmap, final String path) {
        return Observable.create(new SaveBitmapOnSubscribe(this, bitmap, path));
    }

    /**
     * Each of these three handlers replaces one label and then posts
     * AlreadyChangedUserEvent(true). Of the handlers in this class, only these three post that
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SchoolBus(SchoolEvent event) {
        mSchool.setText(event.school);
        EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IndustryBus(IndustryEvent event) {
        mIndustry.setText(event.industry);
        EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MajorBus(MajorEvent event) {
        mMajor.setText(event.strMajor);
        EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
    }

    @OnClick(R.id.tv_change_user_change_avatar)
    public void clickChangeAvatar() {
        // This tag string must match the check in CropPhoto, or the cropped result is ignored.
        ImagePicker.pick(getActivity(), 1, "change_user_avatar");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ImgBus(ImageSendEvent event) {
        if (event.tag.equals("user_change_img")) {
            uploadDialog.show();

            // Only the first path is uploaded, even if more were sent, and an empty list throws at
            // get(0).
            final String file = event.paths.get(0);

            // Follows the same token-then-upload chain as the avatar flow. ImgUploadFunc receives
            // the file path, and ImgUploadSubscriber gets the outcome on the main thread.
            NetBase.getInstance().create(AuthApi.class)
                    .getQiNiuToken(NetBase.getUrl(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new ImgUploadFunc(this, file))
                    .observeOn(Schedulers.io())
                    .flatMap(new ImgResultFunc(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImgUploadSubscriber(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteImgBus(DeleteImgEvent event) {
        deleteDialog.show();

        final String path = event.imgName;

        HashMap<String, Object> map = new HashMap<>();
        // Sends only the part after the last slash: a/b/c.jpg becomes c.jpg. A name with no slash
        // is sent whole, because lastIndexOf returns -1 and the substring then starts at 0.
        map.put("imageView", path.substring(path.lastIndexOf("/") + 1));
        // Deletion sends addOrRemove as 0.
        map.put("addOrRemove", 0);

        NetBase.getInstance().create(PersonApi.class)
                .updateImg(NetBase.getUrl(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteImgSubscriber(this, event));
    }

    /**
     * The three picker screens below are only opened here. The chosen value is written into its
     * label by IndustryBus, SchoolBus or MajorBus when the matching event is posted.
     */
    @OnClick(R.id.ll_change_user_cur_industry)
    public void clickIndustry() {
        Intent intent = new Intent(getActivity(), IndustryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_change_user_school)
    public void clickSchool() {
        Intent intent = new Intent(getActivity(), SchoolActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_change_user_major)
    public void clickMajor() {
        Intent intent = new Intent(getActivity(), MajorActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_change_user_education)
    public void clickEdu() {
        // The switch in bindUserInfo uses the same order, so index 2 is 本科 in both places.
        String[] strs = {"大专以下", "专科", "本科", "硕士", "博士"};
        DialogUtil.showSingleChooseDialog(getActivity(), new EduChooseListener(this), strs);
    }

    @OnClick(R.id.tv_change_user_add_interest)
    public void clickInterest() {
        // Inflated without a parent because the AlertDialog hosts it through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.change_interest_dialog_view, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_change_interest_dialog_interest);
        DialogInterface.OnClickListener cancel = new InterestCancelListener(this);

        // The submit listener gets the dialog's EditText, while the cancel listener gets only the
        // fragment.
        DialogInterface.OnClickListener submit = new InterestSubmitListener(this, editText);
        // The positive button carries the 取消 label with the cancel listener, and the negative
        // button carries 提交 with submit. setCancelable(false) stops back or an outside tap from
        // dismissing the dialog, so one of the two buttons must be pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setPositiveButton("取消", cancel)
                .setNegativeButton("提交", submit)
                .setCancelable(false)
                .setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.ll_change_user_position)
    public void clickPosition() {
        // Same order as the position switch in bindUserInfo: index 0 is 普通职员 and 3 is CEO.
        String[] strs = {"普通职员", "中层管理者", "高层管理者", "CEO"};
        DialogUtil.showSingleChooseDialog(getActivity(), new PositionChooseListener(this), strs);
    }

    @OnClick(R.id.tv_change_user_live)
    public void clickLive() {
        // Both location taps open the same wheel dialog; only the listener differs,
        // LivePickListener here and HouseholdPickListener for household.
        WheelPickerDialog picker = WheelPickerDialog.create(getActivity());
        picker.setOnPickListener(new LivePickListener(this));
        picker.show();
    }

    @OnClick(R.id.tv_change_user_household)
    public void clickHouseHold() {
        WheelPickerDialog picker = WheelPickerDialog.create(getActivity());
        picker.setOnPickListener(new HouseholdPickListener(this));
        picker.show();
    }

    @OnClick(R.id.tv_change_user_money)
    public void clickMoney() {
        // Nine labels whose index is the monthIncome scale. Index 0 is 2000元以下, matching case 0 in
        // bindUserInfo.
        String[] strs = {"2000元以下", "2000-4000元", "4000-6000元", "6000-8000元",
                "8000-10000元", "10000-15000元", "15000-20000元", "20000-50000元",
                "50000元以上"};
        DialogUtil.showSingleChooseDialog(getActivity(), new MoneyChooseListener(this), strs);
    }

    @OnClick(R.id.tv_change_user_trend)
    public void clickSexTrend() {
        // Index 0 is 异性恋, the label that ChangeUserBus maps to 0.
        String[] strs = {"异性恋", "同性恋"};
        DialogUtil.showSingleChooseDialog(getActivity(), new SexTrendChooseListener(this), strs);
    }

}
