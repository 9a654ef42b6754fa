/*
 * Shows a conversation's stored messages as rows of a paged history list: each row gets the
 * sender's "nickname" attribute, the send time as "yyyy-MM-dd HH:mm:ss", and either the text or an
 * image. Rows are recycled through a ButterKnife-bound ViewHolder kept in the view's tag. Images
 * come from the thumbnail URL when one is set, otherwise from the local file. Tapping an image
 * opens ChatPreviewPhoto with the remote URL or the file URI.
 */
package com.renrato.superpei.Chat.Adapter;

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

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.ChatPreviewPhoto;
import com.renrato.superpei.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatHistoryAdapter extends BaseAdapter {
    /**
     * Held by reference: ChatHistoryActivity refills this same list for each page and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<EMMessage> mMessageList;

    private Context mContext;


    public ChatHistoryAdapter(ArrayList<EMMessage> mMessageList, Context mContext) {
        this.mMessageList = mMessageList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when there is nothing to recycle; the holder stored in the
        // tag lets a recycled view skip the four view lookups.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_history_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // If getStringAttribute throws EaseMobException the rest of the row is skipped, and a
        // recycled view keeps what its previous row showed.
        try {
            viewHolder.name.setText(mMessageList.get(position).getStringAttribute("nickname"));
            // The time is formatted in the device's default time zone.
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowTime = simple.format(new Date(mMessageList.get(position).getMsgTime()));
            viewHolder.time.setText(nowTime);
            if (mMessageList.get(position).getType() == EMMessage.Type.IMAGE) {
                final ImageMessageBody imageMessageBody = ((ImageMessageBody) mMessageList.get(position).getBody());
                // A thumbnail URL that is null or the text "null" (an image not yet uploaded) shows
                // the local file.
                if (imageMessageBody.getThumbnailUrl() != null && !imageMessageBody.getThumbnailUrl().equals("null")) {
                    viewHolder.imageimage.setImageURI(Uri.parse(imageMessageBody.getThumbnailUrl()));
                    viewHolder.imageimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, ChatPreviewPhoto.class);
                            i.putExtra("uri", imageMessageBody.getRemoteUrl());
                            mContext.startActivity(i);
                        }
                    });

                } else {
                    Logger.d("Local:" + imageMessageBody.getLocalUrl());
                    viewHolder.imageimage.setImageURI(Uri.fromFile(new File(imageMessageBody.getLocalUrl())));
                    viewHolder.imageimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, ChatPreviewPhoto.class);
                            i.putExtra("uri", Uri.fromFile(new File(imageMessageBody.getLocalUrl())).toString());
                            mContext.startActivity(i);
                        }
                    });
                }
                // Both views' visibility is set in each branch because a recycled row may come
                // from the other message type.
                viewHolder.body.setVisibility(View.GONE);
                viewHolder.imageimage.setVisibility(View.VISIBLE);
            } else {
                // Any non-image message is cast to TextMessageBody, so another body type would
                // throw ClassCastException, which the catch does not handle.
                TextMessageBody txtBody = (TextMessageBody) mMessageList.get(position).getBody();
                viewHolder.body.setText(txtBody.getMessage());
                viewHolder.body.setVisibility(View.VISIBLE);
                viewHolder.imageimage.setVisibility(View.GONE);
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Non-static inner class; the constructor fills its fields from the row view through
     * ButterKnife.
     */
    public class ViewHolder {

        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.body)
        TextView body;
        @Bind(R.id.image_image)
        SimpleDraweeView imageimage;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
