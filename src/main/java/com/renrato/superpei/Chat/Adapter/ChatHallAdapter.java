/*
 * Renders the chat hall list: each ChatItem becomes a left- or right-aligned row chosen by its
 * flag, with a send-state icon, a nickname, an optional time stamp and either text or a scaled
 * image. Images load through Fresco from the thumbnail URL. When that URL is the text "null", or
 * reading it throws, they load from the local file instead. Tapping an image opens
 * ChatPreviewPhoto. Tapping the failure icon resends the item's EMMessage, moving its status
 * through 0, 1 or 2 and calling the hosting ChatHallActivity's updateItem after each change.
 */
package com.renrato.superpei.Chat.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.ChatHallActivity;
import com.renrato.superpei.Chat.ChatPreviewPhoto;
import com.renrato.superpei.Chat.Model.ChatItem;
import com.renrato.superpei.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 大厅聊天适配器
 */
public class ChatHallAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: the owner's list is read live, and status changes made here
     * land in the owner's items too.
     */
    private ArrayList<ChatItem> mList;
    /**
     * Used to inflate rows and start the preview activity; the resend handler casts it to
     * ChatHallActivity, so any other context throws ClassCastException when the error icon is
     * tapped.
     */
    private Context mContext;


    public ChatHallAdapter(ArrayList<ChatItem> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;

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
        // The position doubles as the id, so ids shift when items are inserted above.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        // A fresh layout is inflated on every call and convertView is never reused, so a row
        // always matches its item's side: flag 1 gives the left layout, any other value the right.
        if (mList.get(position).getFlag() == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_hall_left, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_hall_right, null);
        }

        ImageView error_image = (ImageView) view.findViewById(R.id.send_error);
        ImageView progress_image = (ImageView) view.findViewById(R.id.send_progress);
        // 状态：0 发送中，1 发送成功，其他 发送失败
        if (mList.get(position).getStatus() == 0) {
            error_image.setVisibility(View.GONE);
            progress_image.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getStatus() == 1) {
            error_image.setVisibility(View.GONE);
            progress_image.setVisibility(View.GONE);
        } else {
            error_image.setVisibility(View.VISIBLE);
            progress_image.setVisibility(View.GONE);
        }
        TextView nick = (TextView) view.findViewById(R.id.name);
        nick.setText(mList.get(position).getName());
        TextView time = (TextView) view.findViewById(R.id.time);
        // A time is shown on the first row and on each row whose message came more than 3 minutes
        // (180000 ms) after the one above it.
        if (position == 0 || mList.get(position).getMessage().getMsgTime() - mList.get(position - 1).getMessage().getMsgTime() > 3 * 60 * 1000) {
            time.setText(mList.get(position).getNowTime());
        } else {
            // GONE also removes the space the time would take.
            time.setVisibility(View.GONE);
        }
        final TextView body = (TextView) view.findViewById(R.id.body);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.avator);
        image.setImageURI(mList.get(position).getImageUri());
        final SimpleDraweeView imageimage = (SimpleDraweeView) view.findViewById(R.id.image_image);
        // Only IMAGE messages take this branch; every other type is shown as text from
        // ChatItem.getBody.
        if (mList.get(position).getMessage().getType() == EMMessage.Type.IMAGE) {
            final ImageMessageBody imageMessageBody = ((ImageMessageBody) mList.get(position).getMessage().getBody());
            try {
                // If getThumbnailUrl returns null, equals throws NullPointerException and the
                // catch below draws the local file instead.
                if (!imageMessageBody.getThumbnailUrl().equals("null")) {

                    int image_width = 0;
                    int image_height = 0;
                    image_width = imageMessageBody.getWidth();
                    image_height = imageMessageBody.getHeight();
                    // Scales so the longer side becomes 120 and the aspect ratio stays: 600x300
                    // gives 120x60, 300x600 gives 60x120, and a square falls to the else branch as
                    // 120x120; smaller images get these scaled-up numbers too.
                    if (image_width > image_height) {
                        image_height = (int) (120.0F / image_width * image_height);
                        image_width = 120;
                    } else {
                        image_width = (int) (120.0F / image_height * image_width);
                        image_height = 120;
                    }
                    // ResizeOptions asks Fresco to decode at about the computed size rather than
                    // full resolution.
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                            Uri.parse(imageMessageBody.getThumbnailUrl()))
                            .setResizeOptions(new ResizeOptions(image_width, image_height))
                            .build();
                    // Passing the view's existing controller lets Fresco reuse it instead of
                    // building a new one.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(imageimage.getController())
                            .setImageRequest(request)
                            .build();
                    imageimage.setController(controller);
                    imageimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, ChatPreviewPhoto.class);
                            i.putExtra("uri", imageMessageBody.getRemoteUrl());
                            // Remote previews pass load "1"; the two local paths pass no load
                            // extra or "0".
                            i.putExtra("load", "1");
                            mContext.startActivity(i);
                        }
                    });
                } else {
                    // Reached when the thumbnail URL is the text "null"; the size comes from the
                    // local file's header, not from the message body's width and height.
                    Logger.d("Local:" + imageMessageBody.getLocalUrl());
                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                    // 只解码图片边界以获取尺寸
                    newOpts.inJustDecodeBounds = true;
                    // With inJustDecodeBounds no bitmap is returned; only outWidth and outHeight
                    // are filled, and they are -1 if the file can't be decoded.
                    BitmapFactory.decodeFile(imageMessageBody.getLocalUrl(), newOpts);
                    int image_width = 0;
                    int image_height = 0;
                    image_width = newOpts.outWidth;
                    image_height = newOpts.outHeight;
                    if (image_width > image_height) {
                        image_height = (int) (120.0F / image_width * image_height);
                        image_width = 120;
                    } else {
                        image_width = (int) (120.0F / image_height * image_width);
                        image_height = 120;
                    }
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imageMessageBody.getLocalUrl())))
                            .setResizeOptions(new ResizeOptions(image_width, image_height))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(imageimage.getController())
                            .setImageRequest(request)
                            .build();
                    imageimage.setController(controller);
                    imageimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, ChatPreviewPhoto.class);
                            i.putExtra("uri", Uri.fromFile(new File(imageMessageBody.getLocalUrl())).toString());
                            mContext.startActivity(i);
                        }
                    });

                }
            } catch (Exception e) {
                // Any exception from the block above lands here, including the
                // NullPointerException of a null thumbnail URL, and the image is drawn from the
                // local file.
                Logger.d("Local:" + imageMessageBody.getLocalUrl());
                Logger.d(imageMessageBody.getWidth() + "   " + imageMessageBody.getHeight());
                int image_width = 0;
                int image_height = 0;
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // 只解码图片边界以获取尺寸
                newOpts.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(imageMessageBody.getLocalUrl(), newOpts);
                image_width = newOpts.outWidth;
                image_height = newOpts.outHeight;
                // Unlike the branches above, this only shrinks: a 600x300 file becomes 120x60,
                // while an 80x40 file keeps 80x40.
                if (image_width > image_height) {
                    if (image_width > 120) {
                        image_height = (int) (120.0F / image_width * image_height);
                        image_width = 120;
                    }
                } else {
                    if (image_height > 120) {
                        image_width = (int) (120.0F / image_height * image_width);
                        image_height = 120;
                    }
                }
                Logger.d(image_height + "====" + image_width);

                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imageMessageBody.getLocalUrl())))
                        .setResizeOptions(new ResizeOptions(image_width, image_height))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(imageimage.getController())
                        .setImageRequest(request)
                        .build();
                imageimage.setController(controller);
                imageimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, ChatPreviewPhoto.class);
                        i.putExtra("uri", Uri.fromFile(new File(imageMessageBody.getLocalUrl())).toString());
                        i.putExtra("load", "0");
                        mContext.startActivity(i);
                    }
                });

            }

            // The image takes the place of the text bubble for this row.
            body.setVisibility(View.GONE);
        } else {
            imageimage.setVisibility(View.GONE);
            body.setText(mList.get(position).getBody());
        }

        // Set on every row, but the icon is visible only when the status is neither 0 nor 1, so
        // only failed sends can be retried here.
        error_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 is set first so the refreshed row shows the progress icon before the
                // send starts.
                mList.get(position).setStatus(0);
                final ChatHallActivity chatHallActivity = (ChatHallActivity) mContext;
                chatHallActivity.updateItem();
                final EMMessage message = mList.get(position).getMessage();
                // Each callback writes the new status both into the ChatItem, which drives this
                // adapter, and into the message's "status" attribute, then asks the activity to
                // refresh: 1 for success, 2 for failure, 0 while in progress.
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Logger.d("发送成功");
                        mList.get(position).setStatus(1);
                        message.setAttribute("status", 1);
                        chatHallActivity.updateItem();
                    }

                    @Override
                    public void onError(int i, String s) {
                        mList.get(position).setStatus(2);
                        message.setAttribute("status", 2);
                        chatHallActivity.updateItem();
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Logger.d("发送中");
                        mList.get(position).setStatus(0);
                        message.setAttribute("status", 0);
                        chatHallActivity.updateItem();
                    }
                });

            }
        });
        return view;
    }
}
