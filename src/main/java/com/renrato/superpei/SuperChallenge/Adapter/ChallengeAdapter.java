/*
 * Feeds a list of ChallengeModel items to an Android list view, one row per item. getView inflates
 * a row only when no recycled row is offered and keeps the row's ViewHolder in its tag. It then
 * copies the item's text fields and two image URIs into the holder's views. The adapter holds the
 * caller's list object itself, so getCount and getView read whatever that list currently contains.
 */
package com.renrato.superpei.SuperChallenge.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.SuperChallenge.Model.ChallengeModel;

import java.util.ArrayList;

public class ChallengeAdapter extends BaseAdapter {
    private ArrayList<ChallengeModel> mList;
    private Context mContext;

    public ChallengeAdapter(ArrayList<ChallengeModel> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so the view lookups in the
        // ViewHolder constructor run once per inflated row instead of on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.super_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //用viewHolder设置数据
        viewHolder.nickname.setText(mList.get(position).getNickname());
        viewHolder.age.setText(mList.get(position).getAge());
        viewHolder.height.setText(mList.get(position).getHeight());
        viewHolder.area.setText(mList.get(position).getArea());
        viewHolder.xingzuo.setText(mList.get(position).getXingzuo());
        viewHolder.onlineNum.setText(mList.get(position).getOnlineNum());
        // SimpleDraweeView fetches and shows the image found at the parsed URI, so pic_url and
        // iconUrl must hold URI strings.
        viewHolder.pic_url.setImageURI(Uri.parse(mList.get(position).getPic_url()));
        viewHolder.iconUrl.setImageURI(Uri.parse(mList.get(position).getIconUrl()));
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.age)
        TextView age;
        @Bind(R.id.height)
        TextView height;
        @Bind(R.id.area)
        TextView area;
        @Bind(R.id.xingzuo)
        TextView xingzuo;
        @Bind(R.id.onlineNum)
        TextView onlineNum;
        @Bind(R.id.pic_url)
        SimpleDraweeView pic_url;
        @Bind(R.id.iconUrl)
        SimpleDraweeView iconUrl;

        public ViewHolder(View view) {
            //注入view
            ButterKnife.bind(this, view);
        }
    }
}
