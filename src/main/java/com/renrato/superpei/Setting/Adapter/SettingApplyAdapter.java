package com.renrato.superpei.Setting.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.AlongActivity;
import com.renrato.superpei.Setting.Model.ApplyModel;
import com.renrato.superpei.network.NetBase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingApplyAdapter extends BaseAdapter {
    private ArrayList<ApplyModel> mList;
    private Context mContext;

    public SettingApplyAdapter(ArrayList<ApplyModel> datas, Context context) {
        mList = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_along_apply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ApplyModel item = mList.get(position);
        viewHolder.avator.setImageURI(Uri.parse(mList.get(position).getUri()));
        Logger.d(mList.get(position).getUri());
        viewHolder.name.setText(mList.get(position).getName());
        if (!mList.get(position).getIsLove().equals("1")) {
            viewHolder.applyText.setText("申请延长");
            viewHolder.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意请求
                String params = "?userIdA=" + DataStoreUtils.getData(mContext, "user_id") + "&userIdB=" + item.getId();
                String url = NetBase.getServer() + "acceptExtension" + params;
                NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            if (response.getString("result").equals("success")) {
                                Toast.makeText(mContext, "已同意", Toast.LENGTH_SHORT).show();
                                removeMe(item);
                                AlongActivity activity = (AlongActivity) mContext;
                                activity.setBack();
                            } else {
                                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        viewHolder.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = "?userIdA=" + DataStoreUtils.getData(mContext, "user_id") + "&userIdB=" + item.getId();
                String url = NetBase.getServer() + "refuseExtension" + params;
                NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            if (response.getString("result").equals("success")) {
                                Toast.makeText(mContext, "已拒绝", Toast.LENGTH_SHORT).show();
                                mList.remove(item);
                                notifyDataSetChanged();
                                AlongActivity activity = (AlongActivity) mContext;
                                activity.checkShow();
                            } else {
                                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    } else {
        viewHolder.applyText.setText("申请成为恋爱关系");
        viewHolder.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = "?userIdA=" + DataStoreUtils.getData(mContext, "user_id") + "&userIdB=" + item.getId();
                String url = NetBase.getServer() + "acceptLoveExtension" + params;
                NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            if (response.getString("result").equals("success")) {
                                Toast.makeText(mContext, "已同意", Toast.LENGTH_SHORT).show();
                                removeMe(item);
                                AlongActivity activity = (AlongActivity) mContext;
                                activity.setBack();
                            } else {
                                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        viewHolder.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = "?userIdA=" + DataStoreUtils.getData(mContext, "user_id") + "&userIdB=" + item.getId();
                String url = NetBase.getServer() + "refuseLoveExtension" + params;
                NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        try {
                            if (response.getString("result").equals("success")) {
                                Toast.makeText(mContext, "已拒绝", Toast.LENGTH_SHORT).show();
                                mList.remove(item);
                                notifyDataSetChanged();
                                AlongActivity activity = (AlongActivity) mContext;
                                activity.checkShow();
                            } else {
                                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new NetUtils.Failed() {
                    @Override
                    public void OnFail() {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
        return convertView;
    }

    private void removeMe(ApplyModel item) {
        mList.remove(item);
        notifyDataSetChanged();
        AlongActivity activity = (AlongActivity) mContext;
        activity.checkShow();
        activity.setBack();
    }

    public class ViewHolder {
        @Bind(R.id.avator)
        SimpleDraweeView avator;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.btn_yes)
        TextView yesButton;

        @Bind(R.id.btn_no)
        TextView noButton;

        @Bind(R.id.apply_text)
        TextView applyText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
