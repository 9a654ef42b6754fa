/*
 * Pages the home screen's user cards from a list shared with the owner, inflating one card per
 * position and removing it when the pager drops it. An entry with a user id gets avatar, nickname,
 * introduction and a tappable status line. Tapping the status line checks the logged-in user's VIP
 * level. Logged out or a level below 1 posts a CompanyVipEvent. Otherwise the company is fetched
 * over the network and the company screen opens with the result, or a toast explains the failure.
 */
package com.renrato.superpei.features.main.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.CompanyVipEvent;
import com.renrato.superpei.features.main.CompanyActivity;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.features.main.api.CompanyService;
import com.renrato.superpei.features.main.model.MainUserModel;
import com.renrato.superpei.features.main.repo.CompanyRepo;
import com.renrato.superpei.network.NetBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页用户卡片。点状态（公司）：会员进入公司页，非会员弹开通会员窗；最后的空白项为空卡片
 */
public class MainPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so changes the owner makes to this list show up the next time cards are
     * rebuilt.
     */
    private ArrayList<MainUserModel> users;
    private MainActivity activity;

    public MainPagerAdapter(ArrayList<MainUserModel> users, MainActivity activity) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the card view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变化时重建所有卡片
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final MainUserModel user = users.get(position);
        View card = LayoutInflater.from(activity).inflate(R.layout.item_main_list, container, false);
        // Cards reuse the list-row layout but hide its chat and invite buttons.
        card.findViewById(R.id.chat_button).setVisibility(View.GONE);
        card.findViewById(R.id.invite_button).setVisibility(View.GONE);
        // With a null user id, the card is still added but gets no image, text or click handler.
        if (user.getUserId() != null) {
            ((SimpleDraweeView) card.findViewById(R.id.avatar_101)).setImageURI(Uri.parse(user.getUserIcon()));
            ((TextView) card.findViewById(R.id.nickname)).setText(user.getNickname());
            ((TextView) card.findViewById(R.id.message)).setText(user.getIntroduce());
            TextView status = (TextView) card.findViewById(R.id.info);
            status.setText(user.getStatus());
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompany(user.getCompany());
                }
            });
        }
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void openCompany(String company) {
        // Being logged out yields null, so one check covers both cases: for example, whichVip 0 or
        // null posts the event, while 1 or more goes on to the request.
        Integer vip = UserAction.isLogin() ? UserAction.getUser().getWhichVip() : null;
        if (vip == null || vip < 1) {
            EventBus.getDefault().post(new CompanyVipEvent());
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("company", company);
        // The request runs on the IO scheduler and its callbacks on the main thread, because they
        // show toasts and start an activity.
        NetBase.getInstance().create(CompanyService.class)
                .getCompany(NetBase.getUrl(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompanyRepo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.showToast("网络连接失败");
                    }

                    @Override
                    public void onNext(CompanyRepo repo) {
                        // A non-zero code and a missing data object both count as "not found";
                        // only code 0 with data opens the company screen.
                        if (repo.getCode() != 0 || repo.getData() == null) {
                            activity.showToast("未找到该公司");
                            return;
                        }
                        Intent intent = new Intent(activity, CompanyActivity.class);
                        // Company is Parcelable, so the whole object travels inside the intent
                        // under the key "company".
                        intent.putExtra("company", repo.getData().getCompany());
                        activity.startActivity(intent);
                    }
                });
    }
}
