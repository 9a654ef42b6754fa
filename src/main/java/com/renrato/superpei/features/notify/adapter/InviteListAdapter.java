/*
 * Lists the current user's meetings, always showing the other party: the receiver when the
 * logged-in user sent the request, the sender otherwise. Each bind derives a status text from the
 * meeting's flags and time and shows it. On tap, that status text goes to the meeting status
 * screen together with the meeting's details; the status screen picks its buttons from the text.
 * The list is shared by reference with its owner.
 */
package com.renrato.superpei.features.notify.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.invite.InviteStatusActivity;
import com.renrato.superpei.features.notify.model.MeetModel;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * 约见列表：对方头像、昵称、状态、时间地点；点按进入约见详情
 */
public class InviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MeetModel> meets;
    private Activity activity;

    public InviteListAdapter(ArrayList<MeetModel> meets, Activity activity) {
        this.meets = meets;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return meets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_main_list, parent, false);
        row.findViewById(R.id.chat_button).setVisibility(View.GONE);
        row.findViewById(R.id.invite_button).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MeetModel meet = meets.get(position);
        // 我是发起方时显示接收方，反之显示发起方
        final boolean sender = meet.getSenderId().equals(UserAction.getUser().getUserId());
        final String status = status(meet, sender);
        View row = holder.itemView;
        ((SimpleDraweeView) row.findViewById(R.id.avatar_101)).setImageURI(
                Uri.parse(sender ? meet.getReceiverIcon() : meet.getSenderIcon()));
        ((TextView) row.findViewById(R.id.nickname)).setText(sender ? meet.getReceiverName() : meet.getSenderName());
        ((TextView) row.findViewById(R.id.info)).setText(status);
        ((TextView) row.findViewById(R.id.message)).setText(meet.getMeetTime() + " " + meet.getMeetPlace());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InviteStatusActivity.class);
                intent.putExtra("meetId", meet.getId());
                intent.putExtra("userIcon", sender ? meet.getReceiverIcon() : meet.getSenderIcon());
                intent.putExtra("userName", sender ? meet.getReceiverName() : meet.getSenderName());
                intent.putExtra("userCompany", sender ? meet.getReceiverCompany() : meet.getSenderCompany());
                intent.putExtra("meetTime", meet.getMeetTime());
                intent.putExtra("meetPlace", meet.getMeetPlace());
                // Type and fee are ints but are sent as strings.
                intent.putExtra("meetType", String.valueOf(meet.getMeetType()));
                intent.putExtra("meetFee", String.valueOf(meet.getMeetFee()));
                intent.putExtra("meetExplain", meet.getMeetExplain());
                intent.putExtra("status", status);
                intent.putExtra("senderPhone", meet.getSenderPhone());
                intent.putExtra("receiverPhone", meet.getReceiverPhone());
                intent.putExtra("cancelReason", meet.getCancelReason());
                // "me" is "0" when the current user sent the request and "1" when they received
                // it.
                intent.putExtra("me", sender ? "0" : "1");
                intent.putExtra("senderComment", meet.getSenderComment());
                intent.putExtra("receiverComment", meet.getReceiverComment());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * InviteStatusActivity 按这些状态文字决定显示的按钮
     */
    private static String status(MeetModel meet, boolean sender) {
        // The checks run in order, so cancellation wins over any answer. isAlive 0 means cancelled
        // whatever isReceived holds. Next, isReceived 0 means refused. Any other value besides 1,
        // such as -1, counts as pending and is worded from the current user's side.
        if (meet.getIsAlive() == 0) {
            return "已取消该次约见";
        }
        if (meet.getIsReceived() == 0) {
            return "已拒绝约见";
        }
        if (meet.getIsReceived() != 1) {
            return sender ? "申请同另一半见面" : "申请与您见面";
        }
        // 约见时间未到为已同意，之后为已完成
        if (meet.getMeetTime().compareTo(new DateTime().toString("yyyy-MM-dd HH:mm:ss")) > 0) {
            return "已同意约见";
        }
        // Only the current user's own comment decides the wording: the sender's comment when they
        // sent, the receiver's otherwise. A null or empty comment means no review given yet.
        return TextUtils.isEmpty(sender ? meet.getSenderComment() : meet.getReceiverComment())
                ? "已完成本次约见" : "已完成并给出评价";
    }
}
