/*
 * Settings screen for a group chat. It shows the group name and a horizontal list of members, and
 * offers leaving the group, clearing the local conversation, opening chat history, picking a
 * background image, showing the ic_qr_code image and reporting. Group id, name and a userId arrive
 * as Intent extras, and onCreate fetches the members into mModelList, which the adapter displays.
 * When the stored user_id equals the userId extra, tapping another member asks for confirmation
 * and sends a saveDating request. Network calls go through NetUtils.ReloadJSON with success and
 * failure callbacks, and the progress dialogs are dismissed in both.
 */
package com.renrato.superpei.Chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.renrato.superpei.Chat.Adapter.HorListAdapter;
import com.renrato.superpei.Chat.Model.ChatHallModel;
import com.renrato.superpei.Common.Event.RefreshObjList;
import com.renrato.superpei.Common.PhotoUtils.PickOrTakeImageActivity;
import com.renrato.superpei.Common.SuperPeiApplication;
import com.renrato.superpei.Common.Utils.DataStoreUtils;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.Match.Common.MainMenuActivity;
import com.renrato.superpei.R;
import com.renrato.superpei.network.NetBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHallSettingActivity extends Activity {
	@Bind(R.id.btn_back)
	ImageView mBackButton;
	@Bind(R.id.erweima)
	LinearLayout mErWeiMa;
	@Bind(R.id.recycle_view)
	RecyclerView recyclerView;
	@Bind(R.id.group_name)
	TextView mGroupNameText;
	@Bind(R.id.set_back)
	LinearLayout mSetBackButton;
	@Bind(R.id.btn_report)
	LinearLayout mReportButton;
	@Bind(R.id.clear_msg)
	LinearLayout mClearMsgButton;
	@Bind(R.id.find_msg)
	LinearLayout mFindMsgButton;
	/**
	 * Member entries parsed from group/getUsers; filled in the network callback and read by
	 * position in the item click handler.
	 */
	private ArrayList<ChatHallModel> mModelList;
	private HorListAdapter adapter;
	private MainMenuActivity mainMenuActivity;
	/**
	 * Group id from the "groupId" extra; used for the member query, chat history, leaving the
	 * group and clearing the conversation.
	 */
	private String id;
	/**
	 * The userId extra; item clicks are enabled only when it equals the stored "user_id".
	 */
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_hall_setting);
		ButterKnife.bind(this);
		// Reports the app start to the Umeng push agent.
		PushAgent.getInstance(this).onAppStart();
		Intent intent = this.getIntent();
		mGroupNameText.setText(intent.getStringExtra("groupName"));
		id = intent.getStringExtra("groupId");
		userId = intent.getStringExtra("userId");

		// 横向滚动条数据
		mModelList = new ArrayList<>();

		mainMenuActivity = SuperPeiApplication.getInstance()
				.getMainMenuActivity();

		// Fetches the group's members; the RecyclerView and adapter are configured further down in
		// this same method.
		String url = NetBase.getServer() + "group/getUsers?"
				+ "groupId=" + id;
		NetUtils.ReloadJSON(this, url, new NetUtils.Success() {
			@Override
			public void OnSuccess(JSONObject response) {
				Logger.json(String.valueOf(response));
				try {
					// Only a "result" of "success" fills the list; any other value leaves it empty
					// and the RecyclerView's visibility unchanged.
					if (response.getString("result").equals("success")) {
						JSONArray jsonArray = response.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							Logger.d(object.getString("userId") + "====");
							// Each entry must carry userIcon, userName and userId. A missing key
							// throws JSONException, which ends the loop with the earlier entries
							// already added but without notifyDataSetChanged being called.
							mModelList.add(new ChatHallModel(Uri.parse(object
									.getString("userIcon")), object
									.getString("userName"), object
									.getString("userId")));
						}
						// adapter is assigned at the end of onCreate, so this call depends on the
						// response arriving after onCreate returns.
						adapter.notifyDataSetChanged();
						recyclerView.setVisibility(View.VISIBLE);
						// The item listener is installed only when the signed-in user's stored id
						// matches the userId extra; otherwise tapping a member does nothing on
						// this screen.
						if (DataStoreUtils.getData(ChatHallSettingActivity.this,
								"user_id").equals(userId)) {
							adapter.setOnItemClickListener(new HorListAdapter.OnRecyclerViewItemClickListener() {
								@Override
								public void onItemClick(View v, final int position) {
									Logger.d(mModelList.get(position)
											.getUserId()
											+ "---"
											+ position);
									// Tapping one's own entry only shows a toast; no request is
									// sent.
									if (mModelList
											.get(position)
											.getUserId()
											.equals(DataStoreUtils
													.getData(
															ChatHallSettingActivity.this,
															"user_id"))) {
										Toast.makeText(
												ChatHallSettingActivity.this,
												"不能跟自己速配哦~",
												Toast.LENGTH_SHORT).show();
									} else {

										AlertDialog.Builder builder = new AlertDialog.Builder(
												ChatHallSettingActivity.this);
										builder.setMessage("点击之后速配,继续吗?");
										builder.setPositiveButton(
												"继续",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														final ACProgressFlower progressDialog = DialogUtils
																.getProgressDialog(
																		"聊天进行中",
																		ChatHallSettingActivity.this);
														progressDialog.show();
														String userid = DataStoreUtils
																.getData(
																		ChatHallSettingActivity.this,
																		"user_id");
														String token = DataStoreUtils
																.getData(
																		ChatHallSettingActivity.this,
																		"user_token");
														String ticket = DataStoreUtils
																.getData(
																		ChatHallSettingActivity.this,
																		"ticket");
														// userIdA is the signed-in user and userIdB the
														// tapped member; type is sent as "0".
														HashMap<String, String> params = new HashMap<String, String>();
														params.put("userIdA",
																userid);
														params.put(
																"userIdB",
																mModelList.get(
																		position)
																		.getUserId());
														params.put("type", "0");

														// NetUtils.getUrl builds the saveDating URL from the
														// stored id, token and ticket plus these params.
														String url = NetUtils
																.getUrl(ChatHallSettingActivity.this,
																		"saveDating",
																		userid,
																		token,
																		ticket,
																		params);
														NetUtils.ReloadJSON(
																ChatHallSettingActivity.this,
																url,
																new NetUtils.Success() {
																	@Override
																	public void OnSuccess(
																			JSONObject response) {
																		progressDialog
																				.dismiss();
																		Toast.makeText(
																				ChatHallSettingActivity.this,
																				"速配成功",
																				Toast.LENGTH_SHORT)
																				.show();
																		// Posts RefreshObjList so EventBus subscribers can
																		// reload their lists after the match is saved.
																		EventBus.getDefault()
																				.post(new RefreshObjList());
																	}
																},
																new NetUtils.Failed() {
																	@Override
																	public void OnFail() {
																		progressDialog
																				.dismiss();
																		Toast.makeText(
																				ChatHallSettingActivity.this,
																				"请检查网络",
																				Toast.LENGTH_SHORT)
																				.show();
																	}
																});
													}
												});
										builder.setNegativeButton("取消", null);
										AlertDialog dialog = builder.create();
										dialog.show();

									}

								}
							});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new NetUtils.Failed() {
			// A failed member fetch is ignored; the list stays empty.
			@Override
			public void OnFail() {

			}
		});

		// 配置横向滚动条数据
		MyLayoutManager mLayoutManager = new MyLayoutManager(this);
		// Horizontal orientation makes the member list scroll sideways.
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(mLayoutManager);

		// 配置适配器
		adapter = new HorListAdapter(mModelList, this);

		// The adapter receives mModelList, the list the member callback above appends to.
		recyclerView.setAdapter(adapter);

	}

	@OnClick(R.id.btn_back)
	public void clickBackButton() {
		finish();
	}

	@OnClick(R.id.find_msg)
	public void clickFindMsgButton() {
		// Passes the group id to ChatHistoryActivity under the "id" key.
		Intent intent = new Intent(ChatHallSettingActivity.this,
				ChatHistoryActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	@OnClick(R.id.btn_exit)
	public void clickExitButton() {
		final ACProgressFlower progressDialog = DialogUtils.getProgressDialog(
				"退出中", this);
		progressDialog.show();
		// exitFromGroup runs on a background thread; all UI work goes back through runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				try {
					// The chat-side exit comes first. If it throws EaseMobException, the dialog is
					// dismissed, a failure toast is shown, and the return below skips the server
					// call.
					EMGroupManager.getInstance().exitFromGroup(id);

				} catch (EaseMobException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(ChatHallSettingActivity.this, "退出失败",
									Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				// Only after the chat-side exit succeeds is the server told through
				// group/dropOutGroup. On success the main menu is started and on failure a toast
				// is shown, with the dialog dismissed in both cases.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String url = NetBase.getServer()
								+ "group/dropOutGroup?userId="
								+ DataStoreUtils.getData(
										getApplicationContext(),
										"user_id") + "&groupId="
								+ id;
						NetUtils.ReloadJSON(getApplicationContext(), url,
								new NetUtils.Success() {
									@Override
									public void OnSuccess(JSONObject response) {
										Logger.d(String.valueOf(response));
										progressDialog.dismiss();
										startActivity(new Intent(
												getApplicationContext(),
												MainMenuActivity.class));
									}
								}, new NetUtils.Failed() {
									@Override
									public void OnFail() {
										progressDialog.dismiss();
										Toast.makeText(getApplicationContext(),
												"退出失败", Toast.LENGTH_SHORT)
												.show();
									}
								});
					}
				});

			}
		}.start();

	}

	@OnClick(R.id.clear_msg)
	public void clickClearMsg() {
		// The positive slot carries the "否" (no) label and only dismisses. The negative slot,
		// labeled "是" (yes), deletes the local conversation for this group id.
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setPositiveButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						EMChatManager.getInstance().deleteConversation(id);

						Toast.makeText(getApplicationContext(), "清除成功",
								Toast.LENGTH_SHORT).show();
					}
				}).setMessage("清除后无法恢复,是否继续?").create();
		alertDialog.show();
	}

	@OnClick(R.id.erweima)
	public void clickErWeiMa() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// The dialog is created first; its content view is inflated afterwards and attached with
		// setView before showing.
		final AlertDialog alertDialog = alertDialogBuilder.create();

		LayoutInflater layoutInflater = LayoutInflater.from(this);

		View view = layoutInflater
				.inflate(R.layout.dialog_erweima, null);

		SimpleDraweeView draweeView = (SimpleDraweeView) view
				.findViewById(R.id.erweima);

		draweeView
				.setImageURI(Uri.parse("res://com.renrato.superpei/" + R.mipmap.ic_qr_code));

		alertDialog.setView(view);
		alertDialog.show();
	}

	@OnClick(R.id.set_back)
	public void clickSetBack() {
		// Asks the picker for one image (extra_nums 1) with request code 0, which onActivityResult
		// handles.
		startActivityForResult(
				new Intent(ChatHallSettingActivity.this,
						PickOrTakeImageActivity.class).putExtra(
						"extra_nums", 1), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				if (data != null) {
					// 返回的是一个String list
					ArrayList<String> picklist = data
							.getStringArrayListExtra("data");
					DataStoreUtils.setData(this, "chat_back",
							"file://" + picklist.get(0));
				}
				break;
			default:
				break;
			}
		}
	}

	@OnClick(R.id.btn_report)
	public void clickReportButton() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_edit, null);
		// Captured as final so the submit handler can read the typed text when the button is
		// pressed.
		final EditText editText = (EditText) view.findViewById(R.id.body);
		// setCancelable(false) means only the two buttons close the dialog; "取消" (cancel) sits in
		// the positive slot and "提交" (submit) in the negative.
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setNegativeButton("提交", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						final ACProgressFlower progressDialog = DialogUtils
								.getProgressDialog("举报中",
										ChatHallSettingActivity.this);
						dialog.dismiss();
						progressDialog.show();
						// The text is URL-encoded once and appended as content twice; the stored
						// user_id is sent as both userId and userFromId, with type 2.
						String content = encodeQueryValue(editText.getText()
								.toString());
						String url = NetBase.getServer()
								+ "saveCommons?userId="
								+ DataStoreUtils.getData(
										ChatHallSettingActivity.this,
										"user_id") + "&content="
								+ content
								+ "&userFromId="
								+ DataStoreUtils.getData(
										ChatHallSettingActivity.this,
										"user_id")
								+ "&type=2&content="
								+ content;
						NetUtils.ReloadJSON(ChatHallSettingActivity.this, url,
								new NetUtils.Success() {
									@Override
									public void OnSuccess(JSONObject response) {
										Toast.makeText(
												ChatHallSettingActivity.this,
												"举报成功", Toast.LENGTH_SHORT)
												.show();
										progressDialog.dismiss();
									}
								}, new NetUtils.Failed() {
									@Override
									public void OnFail() {
										Toast.makeText(
												ChatHallSettingActivity.this,
												"举报失败", Toast.LENGTH_SHORT)
												.show();
										progressDialog.dismiss();
									}
								});
					}
				}).setCancelable(false).setView(view).create();
		alertDialog.show();
	}

	/**
	 * Encodes as form data, so "a b&c" becomes "a+b%26c". Every Java platform must support UTF-8,
	 * so the IllegalStateException branch is not expected to run.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end use the same name in onResume and onPause, so Umeng counts each
		// visible period as one page view.
		MobclickAgent.onPageStart("ChatHallSettingActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChatHallSettingActivity");
		MobclickAgent.onPause(this);
	}

}
