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
import com.renrato.superpei.Setting.Model.HistoryModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingHistoryAdapter extends BaseAdapter {
    private ArrayList<HistoryModel> mList;
    private Context mContext;

    public SettingHistoryAdapter(ArrayList<HistoryModel> datas, Context context) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_along_history, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.info.setText(
                mList.get(position).getAge() + "/"
                        + mList.get(position).getHeight() + "/"
                        + mList.get(position).getConstellation());
        viewHolder.avator.setImageURI(Uri.parse(mList.get(position).getUri()));
        viewHolder.name.setText(mList.get(position).getName());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime = null;
        try {
            startTime = format.parse(mList.get(position).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        long start = startTime == null ? now : startTime.getTime();
        // whole days elapsed since the start time
        int day = (int) ((now - start)/(1000*60*60*24));
        // A time the pattern does not read is shown as given, with no day count.
        viewHolder.day.setText(startTime == null ? "" : String.valueOf(day));
        viewHolder.time.setText(startTime == null ? mList.get(position).getTime() : formatter.format(startTime));
        viewHolder.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myid = DataStoreUtils.getData(mContext, "user_id");
                String token = DataStoreUtils.getData(mContext, "user_token");
                String ticket = DataStoreUtils.getData(mContext, "ticket");
                HashMap<String, String> map = new HashMap<>();
                map.put("userIdA", myid);
                map.put("userIdB", mList.get(position).getId());
                map.put("type", "2");
                String url = NetUtils.getUrl(mContext, "saveDating", myid, token, ticket, map);
                NetUtils.ReloadJSON(mContext, url, new NetUtils.Success() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        Logger.json(String.valueOf(response));
                        try {
                            if (response.getString("result").equals("success")) {
                                Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "申请失败", Toast.LENGTH_SHORT).show();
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
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.avator)
        SimpleDraweeView avator;

        @Bind(R.id.btn_apply)
        TextView apply;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.day)
        TextView day;

        @Bind(R.id.two_line)
        TextView info;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
