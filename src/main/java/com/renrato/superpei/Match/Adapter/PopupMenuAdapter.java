/*
 * Backs a grid of match partners. Each cell is a round avatar with a red unread-count badge pinned
 * to its top right, and a one-line name below. getView builds the nested layout only when no view
 * can be reused, then finds the children by index to bind the MatchObj at that position. The
 * building code and the binding code must therefore keep the same child order.
 */
package com.renrato.superpei.Match.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.Match.Model.MatchObj;

import java.util.ArrayList;

/**
 * 速配对象弹出网格: 每格头像, 昵称和未读数; 最后一格是"再配一次"的占位项
 */
public class PopupMenuAdapter extends BaseAdapter {
    private ArrayList<MatchObj> mList;
    private Context mContext;

    public PopupMenuAdapter(ArrayList<MatchObj> list, Context context) {
        this.mList = list;
        this.mContext = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        // Density is read on every call, but the sizes derived from it are used only when a new
        // cell is built.
        float density = mContext.getResources().getDisplayMetrics().density;
        if (cell == null) {
            // A 56 dp avatar is 168 px at density 3.
            int size = (int) (56 * density);
            cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            FrameLayout frame = new FrameLayout(mContext);
            SimpleDraweeView avatar = new SimpleDraweeView(mContext);
            avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            frame.addView(avatar, new FrameLayout.LayoutParams(size, size));
            TextView badge = new TextView(mContext);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            badge.setBackgroundColor(Color.RED);
            // TOP|RIGHT gravity in the FrameLayout params pins the badge over the avatar's
            // top-right corner.
            frame.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            cell.addView(frame);
            TextView name = new TextView(mContext);
            name.setSingleLine(true);
            name.setTextSize(12);
            cell.addView(name);
        }
        MatchObj obj = mList.get(position);
        // Child 0 is the avatar frame and child 1 the name, in the order the views are added
        // above.
        FrameLayout frame = (FrameLayout) cell.getChildAt(0);
        ((SimpleDraweeView) frame.getChildAt(0)).setImageURI(Uri.parse(obj.getAvator()));
        TextView badge = (TextView) frame.getChildAt(1);
        // The badge is hidden for counts of zero or below.
        badge.setVisibility(obj.getMessageNum() > 0 ? View.VISIBLE : View.GONE);
        // 98 shows "98", while 99 and any higher count show "99+".
        badge.setText(obj.getMessageNum() >= 99 ? "99+" : String.valueOf(obj.getMessageNum()));
        ((TextView) cell.getChildAt(1)).setText(obj.getName());
        return cell;
    }
}
