/*
 * Feedback screen that builds its layout in code, checks that the typed text is not empty, and
 * sends it to the server's saveCommons endpoint as URL query parameters. While the request runs, a
 * progress dialog is shown, and both the success and failure callbacks dismiss it before showing a
 * toast. On a "success" result the activity closes; any other result or a JSON error leaves it
 * open so the user can try again.
 */
package com.renrato.superpei.ShareAndFeedBack;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.network.NetBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈: 填写内容后通过 saveCommons (type=3, 反馈) 提交给服务器
 */
public class FeedBackActivity extends Activity {

    private EditText mContentEdit;
    private ACProgressFlower progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 12 dp in pixels, for example 36 at density 3.0, used for all padding.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(0, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(this);
        submit.setText("提交");
        submit.setPadding(pad, pad, 0, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmit();
            }
        });
        bar.addView(back);
        // Zero width with weight 1 lets the title take all the remaining width, which pushes
        // submit to the right edge.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        mContentEdit = new EditText(this);
        mContentEdit.setHint("请输入您的意见或建议");
        mContentEdit.setGravity(Gravity.TOP);
        mContentEdit.setMinLines(6);
        mContentEdit.setBackgroundColor(Color.parseColor("#F2F2F2"));
        root.addView(mContentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Created once here and reused for every submit.
        progressDialog = DialogUtils.getProgressDialog("提交中", this);
    }

    private void clickSubmit() {
        // Trimmed, so input made only of spaces or line breaks counts as empty.
        String content = mContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request starts; each callback below dismisses it.
        progressDialog.show();
        // The same stored id fills both userId and userFromId in the query.
        String userId = DataStoreUtils.getData(this, "user_id");
        // Uri.encode escapes the content so that spaces, '&', '=' and Chinese text cannot break
        // the query; for example "a&b" becomes "a%26b".
        String url = NetBase.getServer() + "saveCommons?userId=" + userId + "&content=" + Uri.encode(content)
                + "&userFromId=" + userId + "&type=3";
        NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
            @Override
            public void OnSuccess(JSONObject response) {
                Logger.json(String.valueOf(response));
                progressDialog.dismiss();
                try {
                    // A missing "result" key throws JSONException, which falls through to the
                    // failure toast just like any value other than "success".
                    if (response.getString("result").equals("success")) {
                        Toast.makeText(FeedBackActivity.this, "反馈成功,谢谢您的建议", Toast.LENGTH_SHORT).show();
                        // The return skips the failure toast below.
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(FeedBackActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
            }
        }, new NetUtils.Failed() {
            @Override
            public void OnFail() {
                progressDialog.dismiss();
                Toast.makeText(FeedBackActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
