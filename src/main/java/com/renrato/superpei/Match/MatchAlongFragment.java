/*
 * Shows six pairing-preference options and a back control, highlights the option the server holds
 * for the user, and lets the user pick another. onCreateView inflates and binds the layout, then
 * requests the current preference using the stored user id, token and ticket. The reply, an int
 * from 1 to 6, marks one control as pressed. Each option click sends its number through
 * setPreference, and on success the old highlight is cleared and the new one set. oldChoose is the
 * state shared between the load path and the click path.
 */
package com.renrato.superpei.Match;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.features.vip.VipActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配匹界面
 */
public class MatchAlongFragment extends Fragment {
    @Bind(R.id.btn_distance)
    LinearLayout mDistanceButton;
    @Bind(R.id.btn_constellation)
    LinearLayout mConstellationButton;
    @Bind(R.id.btn_height)
    LinearLayout mHeightButton;
    @Bind(R.id.btn_yanzhi)
    RelativeLayout mYanzhiButton;
    @Bind(R.id.btn_shouru)
    RelativeLayout mShouruButton;
    @Bind(R.id.btn_xueli)
    RelativeLayout mXueliButton;
    @Bind(R.id.btn_fanhui)
    TextView mFanhuiButton;
    /**
     * The last option number clicked, 1 to 6, passed straight to setPianhao.
     */
    private int choose;
    /**
     * The option currently highlighted. It stays 0 until the load succeeds, and 0 matches no
     * switch case, so the first clear does nothing.
     */
    private int oldChoose;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the XML layout params of the root are not applied
        // against the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_fragment_along, null);
        // Must run before the request below, because its callback writes to the bound fields.
        ButterKnife.bind(this, view);
        //获取偏好
        String url = NetUtils.getUrl(getContext(), "getPreference",
                DataStoreUtils.getData(getContext(), "user_id"),
                DataStoreUtils.getData(getContext(), "user_token"),
                DataStoreUtils.getData(getContext(), "ticket"),
                new HashMap<String, String>());
        // The callback arrives asynchronously, after the view has been returned. A non-success
        // result, a data value outside 1 to 6 or a failure leaves every option unhighlighted.
        NetUtils.ReloadJSON(getContext(), url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                try {
                    if (response.getString("result").equals("success")) {
                        // Stored so that a later successful change can clear this highlight.
                        oldChoose = response.getInt("data");
                        switch (oldChoose) {
                            case 1:
                                mDistanceButton.setPressed(true);
                                break;
                            case 2:
                                mConstellationButton.setPressed(true);
                                break;
                            case 3:
                                mHeightButton.setPressed(true);
                                break;
                            case 4:
                                mYanzhiButton.setPressed(true);
                                break;
                            case 5:
                                mShouruButton.setPressed(true);
                                break;
                            case 6:
                                mXueliButton.setPressed(true);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
            }
        });

        return view;
    }

    //返回
    @OnClick(R.id.btn_fanhui)
    public void clickFanhuiButton() {
        ((MainMenuActivity) getActivity()).showSuperList(0);
    }

    /**
     * Each option handler sets its fixed number, 1 for btn_distance through 6 for btn_xueli. The
     * highlight moves only after the server accepts the choice.
     */
    @OnClick(R.id.btn_distance)
    public void clickDistanceButton() {
        choose = 1;
        setPianhao(choose);
    }

    @OnClick(R.id.btn_constellation)
    public void clickConstellationButton() {
        choose = 2;
        setPianhao(choose);
    }

    @OnClick(R.id.btn_height)
    public void clickHeightButton() {
        choose = 3;
        setPianhao(choose);
    }

    @OnClick(R.id.btn_yanzhi)
    public void clickYanzhiButton() {
        choose = 4;
        setPianhao(choose);
    }

    @OnClick(R.id.btn_shouru)
    public void clickShouruButton() {
        choose = 5;
        setPianhao(choose);
    }

    @OnClick(R.id.btn_xueli)
    public void clickXueliButton() {
        choose = 6;
        setPianhao(choose);
    }

    /**
     * dialog 提示
     */
    private Dialog showDialog() {
        // Builds a new dialog on each call, and the caller must show it. The close icon only
        // dismisses it; the apply button dismisses it and opens VipActivity.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_only_vip, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.btn_close);
        TextView joinButton = (TextView) view.findViewById(R.id.btn_apply);
        final Dialog alertDialog = new Dialog(getContext(), R.style.NoBackDialog);
        alertDialog.setContentView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent i = new Intent(getActivity(), VipActivity.class);
                startActivity(i);
            }
        });
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the tracked page span covers exactly the time the
        // fragment is resumed.
        MobclickAgent.onPageStart("MatchAlongFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchAlongFragment");
    }

    /**
     * 设置偏好网络请求
     */
    private void setPianhao(final int choose) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends the choice as the pairWeight value, so choose 3 becomes the string 3.
        hashMap.put("pairWeight", String.valueOf(choose));
        String url = NetUtils.getUrl(getContext(), "setPreference",
                DataStoreUtils.getData(getContext(), "user_id"),
                DataStoreUtils.getData(getContext(), "user_token"),
                DataStoreUtils.getData(getContext(), "ticket"),
                hashMap);
        // On success the order of steps matters: changeOldPianhao must read oldChoose before it is
        // overwritten. Example: with oldChoose 2, a tap on height sends 3; on success
        // constellation is released, oldChoose becomes 3, and height is pressed.
        NetUtils.ReloadJSON(getContext(), url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.d(String.valueOf(response));
                try {
                    if (response.getString("result").equals("success")) {
                        Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                        changeOldPianhao(oldChoose);
                        oldChoose = choose;
                        changeNewPianhao(choose);
                    } else if (response.getString("code").equals("1015")) {
                        showDialog().show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                // A network failure leaves oldChoose and the highlight as they were.
                Toast.makeText(getContext(), "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置新的偏好
     */
    private void changeNewPianhao(int index) {
        // Presses the control for option 1 to 6; any other value, including 0, changes nothing.
        switch (index) {
            case 1:
                mDistanceButton.setPressed(true);
                break;
            case 2:
                mConstellationButton.setPressed(true);
                break;
            case 3:
                mHeightButton.setPressed(true);
                break;
            case 4:
                mYanzhiButton.setPressed(true);
                break;
            case 5:
                mShouruButton.setPressed(true);
                break;
            case 6:
                mXueliButton.setPressed(true);
                break;
            default:
                break;
        }
    }

    /**
     * 取消之前的偏好
     */
    private void changeOldPianhao(int index) {
        // Releases the pressed state of the previous option, so it loses its highlight before the
        // new option gains one.
        switch (index) {
            case 1:
                mDistanceButton.setPressed(false);
                break;
            case 2:
                mConstellationButton.setPressed(false);
                break;
            case 3:
                mHeightButton.setPressed(false);
                break;
            case 4:
                mYanzhiButton.setPressed(false);
                break;
            case 5:
                mShouruButton.setPressed(false);
                break;
            case 6:
                mXueliButton.setPressed(false);
                break;
            default:
                break;
        }
    }

}
