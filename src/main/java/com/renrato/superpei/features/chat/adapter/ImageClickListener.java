/*
 * Opens ChatPhotoPreviewActivity for a tapped image message. The image location is passed in the
 * "imageUrl" extra.
 */
package com.renrato.superpei.features.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.renrato.superpei.features.chat.ChatPhotoPreviewActivity;

/**
 * 点图片消息全屏查看：自己发的用本地文件，收到的用原图地址
 */
class ImageClickListener implements View.OnClickListener {

    private final ChatAdapter adapter;
    private final EMMessage message;

    ImageClickListener(ChatAdapter adapter, EMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The message body must be an ImageMessageBody, or this cast throws ClassCastException.
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        String imageUrl = message.direct == EMMessage.Direct.SEND
                ? "file://" + body.getLocalUrl() : body.getRemoteUrl();
        // Launched from the adapter's context.
        adapter.context.startActivity(new Intent(adapter.context, ChatPhotoPreviewActivity.class)
                .putExtra("imageUrl", imageUrl));
    }
}
