/*
 * Shows nine candidate cards from an argument list, picks one of them, and posts the picked
 * AnimModel on the default EventBus. When isVip is 0, a background AsyncTask runs a random
 * lottery: it sends message 0 to highlight the cells in turn, slows down for the last three steps,
 * and then sends message 1 to post the last highlighted entry. For any other isVip value, the task
 * flips each card back away at 500 ms intervals through message 2, and message 3 then wires the
 * nine cells to clickButton, which records the tapped index and sends message 1. The task only
 * sleeps and sends messages; every view change happens in handler, and onDestroyView cancels the
 * task.
 */
package com.renrato.superpei.Match;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.Match.Model.AnimModel;
import com.renrato.superpei.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Random;

/**
 * 这是匹配动画的界面
 */
public class MatchAnimFragment extends Fragment {

    /**
     * Set by the cast in onCreateView; message 1 posts the chosen entry only while this field is
     * non-null.
     */
    private MainMenuActivity mainMenuActivity;

    @Bind(R.id.no_vip_info) TextView mNoVipInfo;

    @Bind(R.id.btn_one) FrameLayout mBtnOne;
    @Bind(R.id.btn_two) FrameLayout mBtnTwo;
    @Bind(R.id.btn_three) FrameLayout mBtnThree;
    @Bind(R.id.btn_four) FrameLayout mBtnFour;
    @Bind(R.id.btn_five) FrameLayout mBtnFive;
    @Bind(R.id.btn_six) FrameLayout mBtnSix;
    @Bind(R.id.btn_seven) FrameLayout mBtnSeven;
    @Bind(R.id.btn_eight) FrameLayout mBtnEight;
    @Bind(R.id.btn_nine) FrameLayout mBtnNine;

    @Bind(R.id.image_one) SimpleDraweeView mOneImage;
    @Bind(R.id.image_two) SimpleDraweeView mTwoImage;
    @Bind(R.id.image_three) SimpleDraweeView mThreeImage;
    @Bind(R.id.image_four) SimpleDraweeView mFourImage;
    @Bind(R.id.image_five) SimpleDraweeView mFiveImage;
    @Bind(R.id.image_six) SimpleDraweeView mSixImage;
    @Bind(R.id.image_seven) SimpleDraweeView mSevenImage;
    @Bind(R.id.image_eight) SimpleDraweeView mEightImage;
    @Bind(R.id.image_nine) SimpleDraweeView mNineImage;

    @Bind(R.id.choose_one) LinearLayout mOneLinear;
    @Bind(R.id.choose_two) LinearLayout mTwoLinear;
    @Bind(R.id.choose_three) LinearLayout mThreeLinear;
    @Bind(R.id.choose_four) LinearLayout mFourLinear;
    @Bind(R.id.choose_five) LinearLayout mFiveLinear;
    @Bind(R.id.choose_six) LinearLayout mSixLinear;
    @Bind(R.id.choose_seven) LinearLayout mSevenLinear;
    @Bind(R.id.choose_eight) LinearLayout mEightLinear;
    @Bind(R.id.choose_nine) LinearLayout mNineLinear;

    @Bind(R.id.one_back) SimpleDraweeView mOneBack;
    @Bind(R.id.two_back) SimpleDraweeView mTwoBack;
    @Bind(R.id.three_back) SimpleDraweeView mThreeBack;
    @Bind(R.id.four_back) SimpleDraweeView mFourBack;
    @Bind(R.id.five_back) SimpleDraweeView mFiveBack;
    @Bind(R.id.six_back) SimpleDraweeView mSixBack;
    @Bind(R.id.seven_back) SimpleDraweeView mSevenBack;
    @Bind(R.id.eight_back) SimpleDraweeView mEightBack;
    @Bind(R.id.nine_back) SimpleDraweeView mNineBack;

    /**
     * All three lists are indexed 0 to 8 in cell order one to nine, which is the same index used
     * for mObjList, nowChoose and the arg1 of messages 0 and 2.
     */
    private ArrayList<LinearLayout> mLayoutList;
    private ArrayList<SimpleDraweeView> mImageList;
    private ArrayList<SimpleDraweeView> mBackList;

    /**
     * Read from the arguments in onCreate; onCreateView reads entries 0 to 8, so a list of fewer
     * than nine entries throws IndexOutOfBoundsException there.
     */
    private ArrayList<AnimModel> mObjList;
    /**
     * Assigned in onCreateView by whichever of the two start methods runs, which is what lets
     * onDestroyView cancel it.
     */
    private AsyncTask<Void, Void, Void> task;
    private boolean ifRun = false;

    /**
     * 0 selects the lottery; any other value selects the VIP reveal.
     */
    private int isVip;
    private int nowChoose;//当前选择的对象

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the fragment, and that must be the main thread for its view calls to be allowed.
     * Message 0 highlights one cell, 1 posts the chosen entry, 2 flips one card and 3 enables
     * taps.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages the task sent before it was cancelled in onDestroyView are dropped once
            // the fragment has left its activity.
            if (getActivity() == null) return;

            switch (msg.what){
                case 0:
                    int choice = msg.arg1;
                    nowChoose = msg.arg1;

                    // After each step exactly one highlight is visible; INVISIBLE rather than GONE
                    // keeps the hidden cells taking up their space, so the grid does not shift.
                    for (int i = 0; i<mLayoutList.size() ;i++ ){
                        if (i == choice){
                            mLayoutList.get(i).setVisibility(View.VISIBLE);
                        }else{
                            mLayoutList.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case 1:
                    if (mainMenuActivity!=null){
                        // nowChoose is either the last lottery choice or the last tapped cell;
                        // each tap sends its own message 1, so each tap posts once.
                        EventBus.getDefault().post(mObjList.get(nowChoose));
                    }

                    break;
                case 2:
                    int turnPosition = msg.arg1;
                    // The front image and the back image of the same cell start their animations
                    // together; getAnim hides the back, and getAnimAfter plays the front twice in
                    // a row.
                    mImageList.get(turnPosition).startAnimation(getAnimAfter(mImageList.get(turnPosition)));
                    mBackList.get(turnPosition).startAnimation(getAnim(mBackList.get(turnPosition)));
                    break;
                case 3:
                    // Listeners are attached only here, after all nine flips have started, so
                    // before message 3 the cells have no listener from this class, and the lottery
                    // path never gets them.
                    mBtnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(0);
                        }
                    });

                    mBtnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(1);
                        }
                    });

                    mBtnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(2);
                        }
                    });

                    mBtnFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(3);
                        }
                    });

                    mBtnFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(4);
                        }
                    });

                    mBtnSix.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(5);
                        }
                    });

                    mBtnSeven.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(6);
                        }
                    });

                    mBtnEight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(7);
                        }
                    });

                    mBtnNine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickButton(8);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Stores the list and the flag in the arguments under the keys "list" and "isVip", which
     * onCreate reads back; the list must hold at least nine entries.
     */
    public static MatchAnimFragment getInstance(ArrayList<AnimModel> objList, int isVip){
        MatchAnimFragment f = new MatchAnimFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", objList);
        args.putInt("isVip", isVip);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mObjList = bundle.getParcelableArrayList("list");
        isVip = bundle.getInt("isVip");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container's layout parameters are not
        // applied to its root view.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.match_fragment_matchanim, null
        );

        ButterKnife.bind(this, view);
        // Throws ClassCastException if the host activity is not a MainMenuActivity.
        mainMenuActivity = (MainMenuActivity) getActivity();

        mLayoutList = new ArrayList<>();
        mLayoutList.add(mOneLinear);
        mLayoutList.add(mTwoLinear);
        mLayoutList.add(mThreeLinear);
        mLayoutList.add(mFourLinear);
        mLayoutList.add(mFiveLinear);
        mLayoutList.add(mSixLinear);
        mLayoutList.add(mSevenLinear);
        mLayoutList.add(mEightLinear);
        mLayoutList.add(mNineLinear);

        mImageList = new ArrayList<>();
        mImageList.add(mOneImage);
        mImageList.add(mTwoImage);
        mImageList.add(mThreeImage);
        mImageList.add(mFourImage);
        mImageList.add(mFiveImage);
        mImageList.add(mSixImage);
        mImageList.add(mSevenImage);
        mImageList.add(mEightImage);
        mImageList.add(mNineImage);

        mBackList = new ArrayList<>();
        mBackList.add(mOneBack);
        mBackList.add(mTwoBack);
        mBackList.add(mThreeBack);
        mBackList.add(mFourBack);
        mBackList.add(mFiveBack);
        mBackList.add(mSixBack);
        mBackList.add(mSevenBack);
        mBackList.add(mEightBack);
        mBackList.add(mNineBack);

        mOneImage.setImageURI(Uri.parse(mObjList.get(0).getUserImg()));
        mTwoImage.setImageURI(Uri.parse(mObjList.get(1).getUserImg()));
        mThreeImage.setImageURI(Uri.parse(mObjList.get(2).getUserImg()));
        mFourImage.setImageURI(Uri.parse(mObjList.get(3).getUserImg()));
        mFiveImage.setImageURI(Uri.parse(mObjList.get(4).getUserImg()));
        mSixImage.setImageURI(Uri.parse(mObjList.get(5).getUserImg()));
        mSevenImage.setImageURI(Uri.parse(mObjList.get(6).getUserImg()));
        mEightImage.setImageURI(Uri.parse(mObjList.get(7).getUserImg()));
        mNineImage.setImageURI(Uri.parse(mObjList.get(8).getUserImg()));

        // On the lottery path every back is GONE, so the front images show from the start.
        if (isVip == 0){
            for (int i = 0; i<9;i++){
                mBackList.get(i).setVisibility(View.GONE);
            }
            startAnim();
        }else{
            mNoVipInfo.setText("您是Vip,请选择一张");
            startAnimVip();

        }

        return view;
    }

    /**
     * Called on the main thread from a cell listener; the handler posts the entry on a later pass
     * through its message queue, using the nowChoose value it reads at that time.
     */
    public void clickButton(int position){
        nowChoose = position;
        handler.sendEmptyMessage(1);
    }

    /**
     * 启动动画，卡片依次闪烁，最后几次变慢
     */
    private void startAnim(){
        Random random = new Random();
        int cycle = random.nextInt(20);
        // cycle is 0 to 19, so num is 10 to 20; for example, cycle 15 gives 15 % 11 + 10 = 14
        // steps.
        final int num = cycle%11+10; //多长的周期
        this.task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (int i = 0; i < num ; i ++){
                    long time;
                    // Only the last three steps wait 500 ms. With num 14, the waits are eleven of
                    // 150 ms and three of 500 ms, about 3.15 s in total.
                    if (num-i <= 3){
                        time = 500;
                    }else{
                        time = 150;
                    }
                    // The highlight wraps around the nine cells, so the final choice is (num - 1)
                    // % 9; with num 14 it ends on 13 % 9 = 4.
                    int choice = i%9;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = choice;
                    handler.sendMessage(msg);
                    try {
                        // The interrupt of the cancel in onDestroyView ends the loop here, before
                        // message 1.
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        return null;
                    }
                }

                // Sent after the last step's wait, so the final highlight stays on screen for 500
                // ms before the entry is posted.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                return null;
            }
        };

        this.task.execute();
    }

    private void startAnimVip(){
        this.task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Flips start 500 ms apart. Each back animation lasts 300 ms and each front
                // animation lasts 600 ms, so the front animations of neighbouring cells overlap.
                for (int i = 0; i < 9; i ++){
                    Message message = new Message();
                    message.arg1 = i;
                    message.what = 2;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
                // Sent only after all nine flip messages have been sent and the last wait has
                // passed.
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
                return null;
            }
        };

        this.task.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation started in onCreateView stops with its view.
        task.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that the two
        // analytics calls pair up.
        MobclickAgent.onPageStart("MatchAnimFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchAnimFragment");
    }


    /**
     * Used for the card back. back_scale runs for 300 ms, since setDuration overrides any duration
     * in the resource, and the back is made INVISIBLE when the animation ends.
     */
    private Animation getAnim(final SimpleDraweeView view){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.back_scale);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;

    }

    /**
     * Used for the front image. After the same 300 ms back_scale, it chains front_scale, also 300
     * ms, on the same view, so the front finishes 300 ms after its back has been hidden.
     */
    private Animation getAnimAfter(final SimpleDraweeView view){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.back_scale);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A fresh Animation is loaded at each end, so no animation object is shared
                // between cells.
                Animation frontAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.front_scale);
                frontAnimation.setDuration(300);
                view.startAnimation(frontAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;

    }
}
