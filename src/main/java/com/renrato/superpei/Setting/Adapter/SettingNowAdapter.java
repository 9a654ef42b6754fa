package com.renrato.superpei.Setting.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.Chat.ChatSingleActivity;
import com.renrato.superpei.Common.Utils.Config;
import com.renrato.superpei.Match.Model.MatchObj;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.Model.NowModel;

import java.util.ArrayList;

public class SettingNowAdapter extends BaseAdapter {
    private ArrayList<NowModel> mList;
    private Context mContext;

    public SettingNowAdapter(ArrayList<NowModel> datas, Context context) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_along_now, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // remaining time shown as HH:mm:ss
        long timedown = Config.getSurplusMill(mList.get(position).getTime());
        long totalHours = timedown / (60*60*1000);
        long totalMinutes = timedown / (60*1000);
        long totalSeconds = timedown / (1000);
        int hour = (int) (totalHours);
        int hourMinutes = hour * 60;
        int minute = (int) (totalMinutes-hourMinutes);
        int hourSeconds = hourMinutes * 60;
        int second = (int) (totalSeconds-hourSeconds-(minute*60));
        String disTime = String.format("%02d:%02d:%02d", hour, minute, second);
        viewHolder.time.setText(disTime);
        viewHolder.avator.setImageURI(Uri.parse(mList.get(position).getUri()));
        viewHolder.name.setText(mList.get(position).getName());
        viewHolder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    MatchObj model = new MatchObj(mList.get(position).getUri(), mList.get(position).getTime(), "当前在线", mList.get(position).getUri(), mList.get(position).getName(), mList.get(position).getAge(), mList.get(position).getConstellation(), "0", 0, mList.get(position).getHeight(), mList.get(position).getPhoneNum(), mList.get(position).getId(), mList.get(position).getIsVip());
                    Intent i = new Intent(mContext, ChatSingleActivity.class);
                    i.putExtra("model", model);
                    mContext.startActivity(i);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.avator)
        SimpleDraweeView avator;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.btn_chat)
        TextView chat;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
