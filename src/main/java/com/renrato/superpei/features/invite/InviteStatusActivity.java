/*
 * Shows the details of one meeting invitation, read entirely from string extras on the launching
 * intent, and uses the status extra to choose which buttons, cancellation text, contact phone and
 * reviews to reveal. onCreate inflates the layout, binds the views through ButterKnife, fills the
 * fixed detail fields, then branches on the status text. The current user from UserAction decides
 * which phone number is shown and which review is paired with whom. Buttons get listener objects
 * built from this activity, and the back view simply finishes it.
 */
package com.renrato.superpei.features.invite;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.database.UserAction;

public class InviteStatusActivity extends BaseActivity{

    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;

    @Bind(R.id.name)
    TextView mUserName;

    @Bind(R.id.company)
    TextView mUserCompany;

    @Bind(R.id.time)
    TextView time;

    @Bind(R.id.address)
    TextView address;

    @Bind(R.id.eat)
    TextView meetType;

    @Bind(R.id.apply)
    TextView meetFee;

    @Bind(R.id.status)
    TextView status;

    /**
     * The left and right buttons are reused across statuses; onCreate sets their text, visibility
     * and listener separately for each status.
     */
    @Bind(R.id.left_text)
    TextView mLeftButton;

    @Bind(R.id.right_text)
    TextView mRightButton;

    @Bind(R.id.status_button)
    LinearLayout mButtonLayout;

    @Bind(R.id.comment_layout)
    LinearLayout mCommentLayout;

    /**
     * Slot one holds the other party's review and slot two holds the current user's, as filled in
     * the last status branch of onCreate.
     */
    @Bind(R.id.one_avatar)
    SimpleDraweeView oneAvatar;

    @Bind(R.id.two_avatar)
    SimpleDraweeView twoAvatar;

    @Bind(R.id.one)
    LinearLayout oneLayout;

    @Bind(R.id.two)
    LinearLayout twoLayout;

    @Bind(R.id.one_name)
    TextView oneName;

    @Bind(R.id.two_name)
    TextView twoName;

    @Bind(R.id.one_comment)
    TextView oneComment;

    @Bind(R.id.two_comment)
    TextView twoComment;

    @Bind(R.id.back)
    ImageView mBackButton;

    @Bind(R.id.cancel_comment)
    LinearLayout mCancelLayout;

    @Bind(R.id.cancel_reason)
    TextView cancel;

    @Bind(R.id.cancel_title)
    TextView cancelTitle;

    @Bind(R.id.phone_number)
    TextView phoneNumber;

    /**
     * Bound to the back view; it only closes the activity and sets no result.
     */
    @OnClick(R.id.back)
    public void clickBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_status);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout. Every field use below relies on this order.
        ButterKnife.bind(this);
        // The extras read below are assumed to be non-null: split, equals, the String switch and
        // Integer.valueOf all throw on a missing value.
        mAvatar.setImageURI(Uri.parse(getIntent().getStringExtra("userIcon")));
        mUserName.setText(getIntent().getStringExtra("userName"));
        mUserCompany.setText(getIntent().getStringExtra("userCompany"));
        // Keeps the first token of meetTime plus hours:minutes and drops the seconds. "A 18:30:45"
        // splits on the space into "A" and "18:30:45", then on colons into "18" and "30", giving
        // "A 18:30". The value needs a space followed by a part containing a colon, or indexing
        // throws ArrayIndexOutOfBoundsException.
        time.setText(getIntent().getStringExtra("meetTime").split(" ")[0]
                +" "+getIntent().getStringExtra("meetTime").split(" ")[1].split(":")[0]
        +":"+getIntent().getStringExtra("meetTime").split(" ")[1].split(":")[1]);
        address.setText(getIntent().getStringExtra("meetPlace"));
        // meetType is a numeric string, and 0 to 5 map to activity labels: meal, singing, film,
        // shopping, park and show. Any other number leaves the view's layout text unchanged, and a
        // non-numeric value throws NumberFormatException.
        switch (Integer.valueOf(getIntent().getStringExtra("meetType"))){
            case 0:
                meetType.setText("吃饭");
                break;
            case 1:
                meetType.setText("唱歌");
                break;
            case 2:
                meetType.setText("电影");
                break;
            case 3:
                meetType.setText("逛街");
                break;
            case 4:
                meetType.setText("去公园");
                break;
            case 5:
                meetType.setText("演出");
                break;
        }
        switch (Integer.valueOf(getIntent().getStringExtra("meetFee"))){
            case 0:
                meetFee.setText("我买单");
                break;
            case 1:
                meetFee.setText("AA制");
                break;
            case 2:
                meetFee.setText("对方买单");
                break;
        }
        status.setText(getIntent().getStringExtra("meetExplain"));

        // The status text chooses the bottom section. A status matching none of the cases leaves
        // every section as the layout defines it. A null status throws NullPointerException,
        // because switching on a String dereferences it.
        switch (getIntent().getStringExtra("status")){
            case "申请与您见面":
                mButtonLayout.setVisibility(View.VISIBLE);
                // A request made to the viewer shows both buttons: the left one is wired to
                // RefuseClickListener and the right one to AcceptClickListener.
                mLeftButton.setOnClickListener(new RefuseClickListener(InviteStatusActivity.this));
                mRightButton.setOnClickListener(new AcceptClickListener(InviteStatusActivity.this));
                break;
            case "申请同另一半见面":
                mButtonLayout.setVisibility(View.VISIBLE);
                // Only the right button remains, relabelled as cancelling the meeting and wired to
                // CancelClickListener.
                mLeftButton.setVisibility(View.GONE);
                mRightButton.setText("取消约见");
                mRightButton.setOnClickListener(new CancelClickListener(InviteStatusActivity.this));
                break;
            case "已同意约见":
                mButtonLayout.setVisibility(View.VISIBLE);
                mLeftButton.setVisibility(View.GONE);
                mRightButton.setText("取消约见");
                // Shows the other party's number: if the sender is the current user, the
                // receiver's phone is shown, otherwise the sender's. senderPhone must be present
                // because equals is called on it. The same check repeats in the two completed
                // cases below; the other statuses never set the number.
                if (getIntent().getStringExtra("senderPhone").equals(UserAction.getUser().getPhone())){
                    phoneNumber.setText(getIntent().getStringExtra("receiverPhone"));
                } else {
                    phoneNumber.setText(getIntent().getStringExtra("senderPhone"));
                }
                mRightButton.setOnClickListener(new CancelClickListener(InviteStatusActivity.this));
                break;
            case "已取消该次约见":
                mCancelLayout.setVisibility(View.VISIBLE);
                cancel.setText(getIntent().getStringExtra("cancelReason"));
                break;
            case "已拒绝约见":
                mCancelLayout.setVisibility(View.VISIBLE);
                cancel.setText(getIntent().getStringExtra("cancelReason"));
                // Refusal reuses the cancel section and only swaps its title, so the reason still
                // comes from the cancelReason extra.
                cancelTitle.setText("拒绝约见");
                break;
            case "已完成本次约见":
                mButtonLayout.setVisibility(View.VISIBLE);
                mRightButton.setVisibility(View.GONE);
                mLeftButton.setText("约见评价");
                // A completed meeting without a review keeps only the left button, restyled with
                // the round background and relabelled as a meeting review, and wires it to
                // CommentClickListener.
                mLeftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_bg));
                if (getIntent().getStringExtra("senderPhone").equals(UserAction.getUser().getPhone())){
                    phoneNumber.setText(getIntent().getStringExtra("receiverPhone"));
                } else {
                    phoneNumber.setText(getIntent().getStringExtra("senderPhone"));
                }
                mLeftButton.setOnClickListener(new CommentClickListener(InviteStatusActivity.this));
                break;
            case "已完成并给出评价":
                mCommentLayout.setVisibility(View.VISIBLE);
                if (getIntent().getStringExtra("senderPhone").equals(UserAction.getUser().getPhone())){
                    phoneNumber.setText(getIntent().getStringExtra("receiverPhone"));
                } else {
                    phoneNumber.setText(getIntent().getStringExtra("senderPhone"));
                }
                // "me" decides which comment belongs to the current user. For "0", the sender
                // comment goes into slot two with the current user's icon and nickname, and the
                // receiver comment goes into slot one with the userIcon and userName extras; for
                // "1" the pairing is reversed. An empty or null comment leaves its slot untouched.
                // Any other "me" value fills neither slot, and a null one throws.
                switch (getIntent().getStringExtra("me")){
                    case "0":
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("receiverComment"))){
                            oneLayout.setVisibility(View.VISIBLE);
                            oneAvatar.setImageURI(Uri.parse(getIntent().getStringExtra("userIcon")));
                            oneName.setText(getIntent().getStringExtra("userName"));
                            oneComment.setText(getIntent().getStringExtra("receiverComment"));
                        }
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("senderComment"))){
                            twoLayout.setVisibility(View.VISIBLE);
                            twoAvatar.setImageURI(Uri.parse(UserAction.getUser().getUserIcon()));
                            twoComment.setText(getIntent().getStringExtra("senderComment"));
                            twoName.setText(UserAction.getUser().getNickname());
                        }
                        break;
                    case "1":
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("senderComment"))){
                            oneLayout.setVisibility(View.VISIBLE);
                            oneAvatar.setImageURI(Uri.parse(getIntent().getStringExtra("userIcon")));
                            oneName.setText(getIntent().getStringExtra("userName"));
                            oneComment.setText(getIntent().getStringExtra("senderComment"));
                        }
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("receiverComment"))){
                            twoLayout.setVisibility(View.VISIBLE);
                            twoAvatar.setImageURI(Uri.parse(UserAction.getUser().getUserIcon()));
                            twoComment.setText(getIntent().getStringExtra("receiverComment"));
                            twoName.setText(UserAction.getUser().getNickname());
                        }
                        break;
                }
                break;
        }
    }
}
