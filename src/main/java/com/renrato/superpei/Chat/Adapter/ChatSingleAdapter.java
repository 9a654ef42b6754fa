/*
 * Backs a chat ListView with one row per ChatItem, inflating a left-side layout for items whose
 * flag is 1 and a right-side layout otherwise. Each row shows the item's send state through
 * progress and error icons, an optional time header, an avatar, and either text or an image
 * thumbnail loaded through Fresco. Tapping a thumbnail opens ChatPreviewPhoto with the image URI.
 * Tapping the error icon resends the message through EMChatManager and rewrites the item's status
 * as callbacks arrive. Statuses are changed in place on the shared list, and
 * ChatSingleActivity.updateItem is called after each change to redraw.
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.ChatPreviewPhoto;
import com.renrato.superpei.Chat.ChatSingleActivity;
import com.renrato.superpei.Chat.Model.ChatItem;
import com.renrato.superpei.R;

import java.io.File;
import java.util.ArrayList;

public class ChatSingleAdapter extends BaseAdapter {

    /**
     * The same list object passed in by the caller, not a copy; getView and the resend callbacks
     * read and mutate its items by position.
     */
    private ArrayList<ChatItem> mList;
    /**
     * Must be a ChatSingleActivity, because the error-icon handler casts it to one to call
     * updateItem; it is also used to inflate rows and start the preview activity.
     */
    private Context mContext;

    public ChatSingleAdapter(ArrayList<ChatItem> list, Context context) {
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
        // The position doubles as the id, so ids shift when items are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // convertView is ignored and a fresh row is inflated on each call, so visibility changes
        // made below never carry over from a recycled row; flag 1 picks the left layout and any
        // other value picks the right.
        if (mList.get(position).getFlag() == 1) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_left_item, null);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_right_item, null);
        }

        final ImageView errorImage = (ImageView) convertView.findViewById(R.id.send_error);
        final ImageView progressImage = (ImageView) convertView.findViewById(R.id.send_progress);
        // Status 0 means sending (spinner only), 1 means sent (neither icon), and any other value
        // means failed (error icon only, which also acts as the retry button below).
        if (mList.get(position).getStatus() == 0) {
            errorImage.setVisibility(View.GONE);
            progressImage.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getStatus() == 1) {
            errorImage.setVisibility(View.GONE);
            progressImage.setVisibility(View.GONE);
        } else {
            errorImage.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.GONE);
        }

        SimpleDraweeView imageimage = (SimpleDraweeView) convertView.findViewById(R.id.image_image);
        TextView time = (TextView) convertView.findViewById(R.id.time);

        //时间
        if (position == 0 || mList.get(position).getMessage().getMsgTime() - mList.get(position - 1).getMessage().getMsgTime() > 3 * 60 * 1000) {

            // The header is shown for the first row or when more than 3 minutes (180000 ms) passed
            // since the previous message. For example, 10:00:00 then 10:04:00 is a 240000 ms gap,
            // so the header appears, while 10:02:00 would hide it. The position == 0 test
            // short-circuits, so position - 1 is never read for the first row.
            time.setText(mList.get(position).getNowTime());
        } else {
            time.setVisibility(View.GONE);
        }

        //头像
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.avator);
        image.setImageURI(mList.get(position).getImageUri());

        TextView body = (TextView) convertView.findViewById(R.id.body);
        if (mList.get(position).getMessage().getType() == EMMessage.Type.IMAGE) {
            // The cast relies on the IMAGE type check just above.
            final ImageMessageBody imageMessageBody = ((ImageMessageBody) mList.get(position).getMessage().getBody());


            //发送者的图片
            //如果是接收到的 自己的发送的
            try {
                // Compares against the literal text "null", so a thumbnail URL of that string
                // selects the local-file branch; an actual null makes equals throw and drops into
                // the catch block.
                if (!imageMessageBody.getThumbnailUrl().equals("null")) {
                    int width = imageMessageBody.getWidth();
                    int height = imageMessageBody.getHeight();

                    ImageRequest request;

                    // Scales so the longer side becomes 120 px and the aspect ratio is kept: an
                    // 800x600 image requests 120x90, and a 600x800 image requests 90x120. Unlike
                    // the catch branch, images smaller than 120 px are scaled up as well.
                    if (width > height) {
                        request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageMessageBody.getThumbnailUrl()))
                                .setResizeOptions(new ResizeOptions(120, (int) (120.0F / width * height)))
                                .build();
                    } else {
                        request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageMessageBody.getThumbnailUrl()))
                                .setResizeOptions(new ResizeOptions((int) (120.0F / height * width), 120))
                                .build();
                    }

                    // setOldController lets Fresco reuse the view's existing controller instead of
                    // allocating a new one.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(imageimage.getController())
                            .setImageRequest(request)
                            .build();

                    imageimage.setController(controller);

                    imageimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ChatPreviewPhoto.class);
                            // The preview gets the full remote URL, not the thumbnail.
                            intent.putExtra("uri", imageMessageBody.getRemoteUrl());
                            mContext.startActivity(intent);
                        }
                    });
                }else {
                    Logger.d("Local:" + imageMessageBody.getLocalUrl());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the file's dimensions into outWidth/outHeight without decoding
                    // pixels, which is why the decodeFile return value is ignored.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imageMessageBody.getLocalUrl(), options);
                    int width = options.outWidth;
                    int height = options.outHeight;

                    ImageRequest request;

                    if (width > height) {
                        request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imageMessageBody.getLocalUrl())))
                                .setResizeOptions(new ResizeOptions(120, (int) (120.0F / width * height)))
                                .build();
                    } else {
                        request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imageMessageBody.getLocalUrl())))
                                .setResizeOptions(new ResizeOptions((int) (120.0F / height * width), 120))
                                .build();
                    }

                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                .setOldController(imageimage.getController())
                                .setImageRequest(request)
                                .build();

                    imageimage.setController(controller);
                    imageimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ChatPreviewPhoto.class);
                            intent.putExtra("uri", Uri.fromFile(new File(imageMessageBody.getLocalUrl())).toString());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }catch (Exception e){
                // Fallback for any exception in either branch above. It always loads from the
                // local path and, unlike those branches, only shrinks images whose longer side
                // exceeds 120 px.
                Logger.d("Local:" + imageMessageBody.getLocalUrl());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageMessageBody.getLocalUrl(), options);
                int width = options.outWidth;
                int height = options.outHeight;

                // For example, 300x200 becomes 120x80, while 60x40 stays 60x40 because neither
                // side exceeds 120.
                if (width > height) {
                    if (width > 120){
                        height = (int) (120.0F / width * height);
                        width = 120;
                    }
                } else {
                    if (height > 120) {
                        width = (int) (120.0F / height * width);
                        height = 120;
                    }
                }
                Logger.d(height + "====" + width);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imageMessageBody.getLocalUrl())))
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();

                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(imageimage.getController())
                        .setImageRequest(request)
                        .build();

                imageimage.setController(controller);
                imageimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ChatPreviewPhoto.class);
                        intent.putExtra("uri", Uri.fromFile(new File(imageMessageBody.getLocalUrl())).toString());
                        mContext.startActivity(intent);
                    }
                });
            }
            // Image rows hide the text body; text rows, in the else branch, hide the image view
            // instead.
            body.setVisibility(View.GONE);
        } else {
            imageimage.setVisibility(View.GONE);
            body.setText(mList.get(position).getBody());
        }

        // The listener is attached on every row, but a GONE view takes no taps, so it only acts
        // when the status is failed and the icon is visible.
        errorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ChatSingleActivity chatSingleActivity = (ChatSingleActivity) mContext;

                // Switches to sending and redraws before resending, so the spinner replaces the
                // error icon at once.
                mList.get(position).setStatus(0);
                chatSingleActivity.updateItem();
                final EMMessage message = mList.get(position).getMessage();
                // Resends the same EMMessage object; each callback addresses the item by the
                // position captured when this row was built.
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        Logger.d("发送成功");
                        mList.get(position).setStatus(1);
                        chatSingleActivity.updateItem();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.d("发送失败");
                        mList.get(position).setStatus(2);
                        chatSingleActivity.updateItem();
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Logger.d("发送中");
                        // Each progress report keeps the status at sending and triggers another
                        // redraw.
                        mList.get(position).setStatus(0);
                        chatSingleActivity.updateItem();
                    }
                });
            }
        });
        return convertView;
    }
}
