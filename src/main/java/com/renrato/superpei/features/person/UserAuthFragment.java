/*
 * Shows and submits three verification items on one screen: identity card, work history and
 * education. The row layouts switch the shown item through updateAuthView, which first clears
 * cards and chosen photos via resetCards. It then draws the upload form, under-review, passed or
 * failed state from a status code of -1, 0, 1 or 2. Photos arrive as ImageSendEvent posts on the
 * EventBus and are compressed into leftBitmap and rightBitmap. The submit button then calls
 * submitAuth, which fetches an upload token, uploads the images and submits the item off the main
 * thread. The bound views, imageCache and progressDialog must exist before updateAuthView first
 * runs, and onCreateView creates them in that order.
 */
package com.renrato.superpei.features.person;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.R;
import com.renrato.superpei.event.AlreadyChangedUserEvent;
import com.renrato.superpei.event.ImageSendEvent;
import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.features.person.api.PersonApi;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.DialogUtil;
import com.renrato.superpei.util.ImagePicker;
import com.renrato.superpei.util.ToastUtil;
import com.renrato.superpei.view.LoadingDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAuthFragment extends Fragment {

    @Bind(R.id.img_identity)
    ImageView mImgIden;
    @Bind(R.id.img_company)
    ImageView mImgCom;
    @Bind(R.id.img_edu)
    ImageView mImgEdu;
    @Bind(R.id.triangle_iden)
    ImageView mTriIden;
    @Bind(R.id.triangle_com)
    ImageView mTriCom;
    @Bind(R.id.triangle_edu)
    ImageView mTriEdu;

    @Bind(R.id.auth_text)
    TextView mAuthText;
    @Bind(R.id.auth_prompt)
    TextView mAuthPrompt;
    @Bind(R.id.auth_card_left)
    SimpleDraweeView mLeftCard;

    @Bind(R.id.auth_card_right)
    SimpleDraweeView mRightCard;

    /**
     * Loading dialog with the 申请中 text. It is created once in onCreateView and shown when
     * submitAuth starts a request.
     */
    LoadingDialog progressDialog;

    /**
     * Compressed photos for the left and right card, where null means no photo has been chosen.
     * submitAuth refuses to send only when both are null.
     */
    private Bitmap leftBitmap, rightBitmap;

    @Bind(R.id.identity_layout)
    LinearLayout mIdenLayout;
    @Bind(R.id.company_layout)
    LinearLayout mCompanyLayout;
    @Bind(R.id.education_layout)
    LinearLayout mEduLayout;
    @Bind(R.id.layout_select)
    LinearLayout mSelectLayout;
    @Bind(R.id.auth_status)
    LinearLayout mStatusLayout;
    @Bind(R.id.ok_button)
    TextView mOkButton;
    @Bind(R.id.status_one_text)
    TextView mStatusOneText;
    @Bind(R.id.status_two_text)
    TextView mStatusTwoText;
    @Bind(R.id.auth_status_img)
    ImageView mAuthStatusImg;

    /**
     * Compressed photos keyed "left" and "right". CardImgBus fills it and resetCards empties it on
     * every item switch.
     */
    HashMap<String, Bitmap> imageCache;

    /**
     * Last known status of each item, using the same -1/0/1/2 codes as updateAuthView. All three
     * start at -1, so clicking a row before any status is stored shows its upload form.
     */
    int identityStatus = -1;
    int companyStatus = -1;
    int eduStatus = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_auth, null);
        ButterKnife.bind(this, view);
        // Registration comes before any photo can be picked, so CardImgBus receives ImageSendEvent
        // posts. onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        progressDialog = DialogUtil.createLoadingDialog("申请中", getActivity());
        // The map has to exist before updateAuthView, because its resetCards call clears
        // imageCache and would throw on a null map.
        imageCache = new HashMap<>();
        // Starts on the work-history item in its empty-form state while the user-info request
        // below is in flight.
        updateAuthView(1, -1);
        // Fetches user info on an io thread and hands the result to AuthStatusSubscriber on the
        // main thread, where the fragment's views may be touched.
        NetBase.getInstance().create(PersonApi.class)
                .getUserInfo(NetBase.getUrl(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthStatusSubscriber(this));

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CardImgBus(ImageSendEvent sendEvent) {
        if (sendEvent.tag.equals("UserAuthLeft")) {

            leftBitmap = ImagePicker.compress(BitmapFactory.decodeFile(sendEvent.paths.get(0)));
            mLeftCard.setImageURI(Uri.parse("file://" + sendEvent.paths.get(0)));
            imageCache.put("left",leftBitmap);
        }
        if (sendEvent.tag.equals("UserAuthRight")) {
            rightBitmap = ImagePicker.compress(BitmapFactory.decodeFile(sendEvent.paths.get(0)));
            mRightCard.setImageURI(Uri.parse("file://" + sendEvent.paths.get(0)));
            imageCache.put("right",rightBitmap);
        }
        Logger.d(Uri.parse("file://" + sendEvent.paths.get(0)).toString());
    }

    /**
     * Each row redraws with its own stored status, with identity as item 0, work as 1 and
     * education as 2.
     */
    @OnClick(R.id.identity_layout)
    public void clickIdenLayout() {
        updateAuthView(0, identityStatus);
    }

    @OnClick(R.id.company_layout)
    public void clickCompanyLayout() {
        updateAuthView(1, companyStatus);
    }

    @OnClick(R.id.education_layout)
    public void clickEduLayout() {
        updateAuthView(2, eduStatus);
    }

    /**
     * 更新显示审核项
     *
     * @param type 更新状态的索引（0:更新身份证，1:工作经历，2:学历认证）
     */
    final void updateAuthView(final int type, int status) {

        // resetCards runs first, so every switch hides both cards, the status panel and the
        // prompt, and drops any chosen photo. The OK button is not reset there, so each status
        // branch below sets its text, visibility and listener itself. An unknown type gets only
        // this reset; an unknown status sets only the triangles and title.
        resetCards();
        switch (type) {
            // The identity item uses only the left card and shows no prompt.
            case 0:
                mTriCom.setVisibility(View.INVISIBLE);
                mTriEdu.setVisibility(View.INVISIBLE);
                mAuthText.setText("上传身份证照片");
                switch (status) {
                    case -1://未填写
                        mLeftCard.setVisibility(View.VISIBLE);
                        mLeftCard.setOnClickListener(new LeftCardClickListener(this));
                        mLeftCard.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.auth_identity));
                        mOkButton.setText("提交");
                        mOkButton.setVisibility(View.VISIBLE);
                        mOkButton.setBackgroundColor(getResources().getColor(R.color.orange));
                        // Submits item 0, which submitAuth sends as upload type 1.
                        mOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitAuth(0);
                            }
                        });
                        break;
                    // Under review, the button stays visible in the on_show color with its
                    // listener removed, so tapping it does nothing.
                    case 0://审核中
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_ok));
                        mStatusOneText.setText("提交成功");
                        mStatusTwoText.setText("请等待 2-3个工作日 后审核结果");
                        mOkButton.setVisibility(View.VISIBLE);
                        mOkButton.setBackgroundColor(getResources().getColor(R.color.on_show));
                        mOkButton.setOnClickListener(null);
                        mOkButton.setText("已提交");
                        break;
                    case 1://审核通过
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_ok));
                        mStatusOneText.setText("身份验证成功");
                        mStatusTwoText.setText("您已经完成身份证实名认证!");
                        mOkButton.setVisibility(View.GONE);
                        break;
                    case 2://审核失败
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_failed));
                        mStatusOneText.setText("身份验证失败");
                        mStatusTwoText.setText("请点击下面按钮重新提交验证!");
                        mOkButton.setText("重新提交");
                        // Setting the stored status back to -1 before redrawing makes a later
                        // click on the identity row show the upload form again, not this failure
                        // screen.
                        mOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //失败后的重新提交
                                identityStatus = -1;
                                updateAuthView(0, -1);
                            }
                        });
                        mOkButton.setVisibility(View.VISIBLE);
                        mOkButton.setBackgroundColor(getResources().getColor(R.color.orange));

                        break;

                }

                break;
            case 1:
                // Work history shows its own triangle and both cards, and a photo on either card
                // is enough to submit.
                mTriCom.setVisibility(View.VISIBLE);
                mTriEdu.setVisibility(View.INVISIBLE);
                mAuthText.setText("上传材料证明工作经历");
                switch (status) {
                    case -1://未填写
                        mAuthPrompt.setVisibility(View.VISIBLE);
                        mLeftCard.setVisibility(View.VISIBLE);
                        mRightCard.setVisibility(View.VISIBLE);
                        mOkButton.setText("提交");
                        mOkButton.setBackgroundResource(R.color.orange);
                        mOkButton.setVisibility(View.VISIBLE);
                        mAuthPrompt.setText("选择以下任一材料上传,证明你的工作经历");
                        mLeftCard.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.business_card));
                        mRightCard.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.auth_work_card));
                        mLeftCard.setOnClickListener(new LeftCardClickListener(this));
                        mRightCard.setOnClickListener(new RightCardClickListener(this));
                        mOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Submits item 1, sent as upload type 2.
                                submitAuth(1);
                            }
                        });
                        break;
                    case 0://审核中
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_ok));
                        mStatusOneText.setText("提交成功");
                        mStatusTwoText.setText("请等待 2-3个工作日 后审核结果");
                        mOkButton.setBackgroundColor(getResources().getColor(R.color.on_show));
                        mOkButton.setOnClickListener(null);
                        mOkButton.setVisibility(View.VISIBLE);
                        mOkButton.setText("已提交");
                        break;
                    case 1://审核通过
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_ok));
                        mStatusOneText.setText("工作验证成功");
                        mStatusTwoText.setText("您已经完成工作实名认证!");
                        mOkButton.setVisibility(View.GONE);
                        break;
                    case 2://审核失败
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_failed));
                        mStatusOneText.setText("工作验证失败");
                        mStatusTwoText.setText("请点击下面按钮重新提交验证!");
                        mOkButton.setBackgroundColor(getResources().getColor(R.color.orange));
                        mOkButton.setText("重新提交");
                        mOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same reset-then-redraw retry as for identity, here applied to
                                // companyStatus.
                                companyStatus = -1;
                                updateAuthView(1, -1);
                            }
                        });
                        mOkButton.setVisibility(View.VISIBLE);
                        break;
                }


                break;
            case 2:
                mTriCom.setVisibility(View.INVISIBLE);
                mTriEdu.setVisibility(View.VISIBLE);
                mAuthText.setText("上传材料证明教育经历");
                switch (status) {
                    case -1://未填写
                        mAuthPrompt.setVisibility(View.VISIBLE);
                        mLeftCard.setVisibility(View.VISIBLE);
                        mRightCard.setVisibility(View.VISIBLE);
                        mOkButton.setText("提交");
                        mOkButton.setBackgroundResource(R.color.orange);
                        mAuthPrompt.setText("选择以下任一材料上传证明你的教育经历");
                        mLeftCard.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.auth_student_card));
                        mRightCard.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.auth_identity_school_card));
                        mLeftCard.setOnClickListener(new LeftCardClickListener(this));
                        mRightCard.setOnClickListener(new RightCardClickListener(this));
                        mOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Submits item 2, sent as upload type 3.
                                submitAuth(2);
                            }
                        });
                        mOkButton.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_ok));
                        mStatusOneText.setText("提交成功");
                        mStatusTwoText.setText("请等待 2-3个工作日 后审核结果");
                        mOkButton.setBackgroundColor(getResources().getColor(R.color.on_show));

                        mOkButton.setOnClickListener(null);
                        mOkButton.setVisibility(View.VISIBLE);
                        mOkButton.setText("已提交");
                        break;
                    case 1:
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_ok));
                        mStatusOneText.setText("学历验证成功");
                        mStatusTwoText.setText("您已经完成学历实名认证!");
                        // Of all the passed states, only education also swaps the row icon, here
                        // to icon_auth_edu_ok.
                        mImgEdu.setImageResource(R.drawable.icon_auth_edu_ok);
                        mOkButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        mOkButton.setBackgroundColor(getResources().getColor(R.color.orange));
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mAuthStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_auth_status_failed));
                        mStatusOneText.setText("学历验证失败");
                        mStatusTwoText.setText("请点击下面按钮重新提交验证!");
                        mOkButton.setText("重新提交");
                        mOkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry for education: eduStatus goes back to -1, then the empty
                                // form is redrawn.
                                eduStatus = -1;
                                updateAuthView(2, -1);
                            }
                        });
                        mOkButton.setVisibility(View.VISIBLE);
                        break;
                }


                break;

        }
    }

    /**
     * 重置卡片上的内容
     */
    private void resetCards() {
        // Hides both cards, the status panel and the prompt, then drops both bitmaps and the
        // cache. This keeps photos picked for one item from carrying over to another.
        mLeftCard.setVisibility(View.GONE);
        mRightCard.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);
        mAuthPrompt.setVisibility(View.GONE);
        leftBitmap = null;
        rightBitmap = null;
        //清空缓存图片
        imageCache.clear();
    }


    /**
     * 进行网络请求的判断
     */
    private void submitAuth(int type) {
        //双方都为空
        if(leftBitmap==null&&rightBitmap==null){
            // Reached only when neither side has a photo; a photo on either card is enough to go
            // on.
            ToastUtil.show(getActivity(),"请上传照片");
        }else {
            progressDialog.show();

            // Server item codes are one higher than the local type, so identity 0 becomes 1, work
            // 1 becomes 2 and education 2 becomes 3.
            int uploadType = type + 1;
            // Token request, image upload and submit all run on io threads, each step feeding its
            // result into the next through flatMap. Only the final result moves to the main thread
            // for AuthSubmitSubscriber, which also receives the local type.
            NetBase.getInstance()
                    .create(AuthApi.class)
                    .getQiNiuToken(NetBase.getUrl(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new AuthImgUploadFunc(this))
                    .observeOn(Schedulers.io())
                    .flatMap(new AuthSubmitFunc(this, uploadType))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthSubmitSubscriber(this, type));
        }
    }
/**
 * Observable.create runs AuthImgUploadOnSubscribe with the given token once for each subscriber,
 * emitting lists of strings.
 */
Observable<ArrayList<String>> buildUploadObservable(final String token){
    return Observable.create(new AuthImgUploadOnSubscribe(this, token));
}
    /**
     * Posts AlreadyChangedUserEvent(false) on every visibility change, whether the fragment became
     * visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        EventBus.getDefault().post(new AlreadyChangedUserEvent(false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        // After this, every bound view field is null.
        ButterKnife.unbind(this);
        Realm.getDefaultInstance().close();
    }
}
