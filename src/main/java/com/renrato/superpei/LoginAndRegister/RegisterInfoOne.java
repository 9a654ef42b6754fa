/*
 * Collects the first page of a user's registration profile. It starts from a RegisterInfo passed
 * in the launching intent and ends by handing the filled object to RegisterInfoTwo. Choice fields
 * open list dialogs, a date picker or other activities for results, and their handlers write the
 * shown text and, for most fields, a numeric code into registerInfo. A radio group picks working,
 * student or neither; it toggles which section is visible and sets choiceMode, which the next
 * button uses to decide which fields are required. Once local checks pass, the nickname is checked
 * with the server, and only a success result moves on.
 */
package com.renrato.superpei.LoginAndRegister;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.renrato.superpei.Common.Utils.DialogUtils;
import com.renrato.superpei.Common.Utils.NetUtils;
import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.LoginAndRegister.Model.RegisterInfo;
import com.renrato.superpei.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册信息补填界面1
 */
public class RegisterInfoOne extends FragmentActivity{

    /**
     * Shared by every handler in this class. It arrives as a parcelable extra in onCreate, and it
     * is the object forwarded to the next page once the nickname check succeeds, so every setter
     * called on it here travels with it.
     */
    private RegisterInfo registerInfo;
    /**
     * Request codes for onActivityResult.
     */
    private static final int SCHOOL = 0;
    /**
     * Each request code must differ from the others, because onActivityResult routes returned data
     * by this value alone. Reusing a value would send an industry result into the major branch,
     * for example.
     */
    private static final int MAJOR = 1;
    private static final int INDUSTRY = 3;
    private static final int MONEY = 6;

    /**
     * Holds 0 for working, 1 for student and 2 for neither, mirroring the checked radio button. It
     * starts at 0 because onCreate checks the work button.
     */
    private  int choiceMode;
    // the industry id last picked: working mode sets it again, since student and "none" clear it
    private int industry;
    /**
     * The bound fields are package-private so the generated binder in this package can assign
     * them. They are non-null only between ButterKnife.bind and unbind.
     */
    @Bind(R.id.input_birthday)
    TextView mBirthdayEdit;

    @Bind(R.id.input_height)
    EditText mHeightEdit;
    @Bind(R.id.input_pickname)
    EditText mPickNameEdit;
    @Bind(R.id.input_sex)
    TextView mSexEdit;
    @Bind(R.id.input_sextend)
    TextView mSexTendEdit;
    @Bind(R.id.input_major)
    TextView mMajorEdit;
    @Bind(R.id.input_office)
    TextView mOfficeEdit;
    @Bind(R.id.input_school)
    TextView mSchoolEdit;

    @Bind(R.id.input_company)
    EditText mCompanyEdit;
    @Bind(R.id.input_industry)
    TextView mIndustryEdit;
    @Bind(R.id.input_money)
    TextView mMoneyEdit;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.radio_student)
    RadioButton mStudentButton;

    @Bind(R.id.radio_work)
    RadioButton mWorkButton;

    @Bind(R.id.radio_no)
    RadioButton mNoButton;
    @Bind(R.id.btn_back)
    ImageView mBackButton;
    @Bind(R.id.btn_next)
    TextView mNextButton;

    @Bind(R.id.work_layout)
    LinearLayout mWorkLayout;

    @Bind(R.id.student_layout)
    LinearLayout mStudentLayout;

    @Bind(R.id.input_education)
    TextView mEducationEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();//友盟统计推送
        setContentView(R.layout.lr_register_addone);
        ButterKnife.bind(this);
        // Read right after binding, because the nickname prefill on the next line and every later
        // handler dereference registerInfo.
        registerInfo = getIntent().getParcelableExtra("registerInfo");
        mPickNameEdit.setText(registerInfo.getUserName());
        choiceMode = 0;
        // The checked-change listener is attached only after this call, so this initial selection
        // does not reach it. That is why choiceMode is set to 0 by hand on the line above.
        radioGroup.check(mWorkButton.getId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case shows at most one of the two sections: working shows the work section,
                // student shows the school section, and neither hides both. An id outside these
                // three falls through with choiceMode unchanged.
                switch (checkedId) {
                    case R.id.radio_work:
                        mStudentLayout.setVisibility(View.GONE);
                        mWorkLayout.setVisibility(View.VISIBLE);
                        choiceMode = 0;
                        break;
                    case R.id.radio_student:
                        mStudentLayout.setVisibility(View.VISIBLE);
                        mWorkLayout.setVisibility(View.GONE);
                        choiceMode = 1;
                        break;
                    case R.id.radio_no:
                        mStudentLayout.setVisibility(View.GONE);
                        mWorkLayout.setVisibility(View.GONE);
                        choiceMode = 2;
                        break;
                }
                // Runs after the switch on every change, so registerInfo's working condition
                // always holds the latest selection.
                registerInfo.setWorkingCondition(choiceMode);
            }
        });
    }

    //职位选择框
    @OnClick(R.id.input_office)
    public void clickOffice() {
        // Only the label is written here. The position is copied into registerInfo from this text
        // when next is pressed, so editing the label is enough to change what is sent.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"普通职员", "中层管理者", "高层管理者", "CEO"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mOfficeEdit.setText("普通职员");
                                break;
                            case 1:
                                mOfficeEdit.setText("中层管理者");
                                break;
                            case 2:
                                mOfficeEdit.setText("高层管理者");
                                break;
                            case 3:
                                mOfficeEdit.setText("CEO");
                                break;
                        }
                    }
                });
        alertDialog.show();
    }

  //生日选择框
    @OnClick(R.id.input_birthday)
    public void clickBirthdayEdit() {
        int startYear=1985;
        int startMonth=0;
        int startDay=1;
        Logger.d(startYear+" "+startMonth+" "+startDay);
        // A date chosen earlier, such as "1990-5-20", splits into three parts and reopens the
        // picker there: year 1990, month 4 (the picker counts months from 0) and day 20. An empty
        // field yields one part, so the picker opens at 1985, January 1.
        String[] list=mBirthdayEdit.getText().toString().split("-");
        if(list.length==3){
            startYear=Integer.valueOf(list[0]);
            startMonth=Integer.valueOf(list[1])-1;
            startDay=Integer.valueOf(list[2]);
        }
        // Copied into a final local because the anonymous listener below needs it to reset the
        // picker.
        final int finalStartYear = startYear;
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The zero-based month is shifted back by one, so March 4 1990 becomes
                        // "1990-3-4". There is no zero padding, which is the same form the split
                        // above parses.
                        String bir = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // A year after 2016 moves the picker back to the opening year and shows a
                        // toast. A year of 1900 or earlier moves it to 1900 with the same toast.
                        // In both cases the text field keeps its old value.
                        if (year > 2016) {
                            view.updateDate(finalStartYear, monthOfYear, dayOfMonth);
                            Toast.makeText(RegisterInfoOne.this, "您选择的日期有误", Toast.LENGTH_SHORT).show();
                        } else if (year <= 1900) {
                            view.updateDate(1900, monthOfYear, dayOfMonth);
                            Toast.makeText(RegisterInfoOne.this, "您选择的日期有误", Toast.LENGTH_SHORT).show();
                        } else {
                            mBirthdayEdit.setText(bir);
                        }
                    }
                }, startYear, startMonth, startDay);
        dialog.show();
    }

    //性取向选择框

    @OnClick(R.id.input_sextend)
    public void clickSexTendEdit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"异性恋", "同性恋"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mSexTendEdit.setText("异性恋");
                                break;
                            case 1:
                                mSexTendEdit.setText("同性恋");
                                break;
                        }
                        // The list index itself is stored as the code, 0 for the first entry and 1
                        // for the second, while the field shows the label.
                        registerInfo.setSexOrientation(which);
                    }
                });
        alertDialog.show();
    }

    //性别选择框
    @OnClick(R.id.input_sex)
    public void clickSexEdit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mSexEdit.setText("男");
                                break;
                            case 1:
                                mSexEdit.setText("女");
                                break;
                        }
                        // As with orientation, the stored code is the index, 0 or 1, matching the
                        // order of the item array.
                        registerInfo.setSexuality(which);
                    }
                });
        alertDialog.show();
    }

    //学历选择框
    @OnClick(R.id.input_education)
    public void clickEducationEdit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"大专以下", "专科", "本科","硕士","博士"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mEducationEdit.setText("大专以下");
                                break;
                            case 1:
                                mEducationEdit.setText("专科");
                                break;
                            case 2:
                                mEducationEdit.setText("本科");
                                break;
                            case 3:
                                mEducationEdit.setText("硕士");
                                break;
                            case 4:
                                mEducationEdit.setText("博士");
                                break;

                        }
                        // The education code is the list index, so picking the third entry stores
                        // 2. Reordering the item array would change the codes that are sent.
                        registerInfo.setEducation(which);
                    }
                });
        alertDialog.show();
    }

    @OnClick(R.id.btn_back)
    public void clickBackButton() {
        // Only this screen closes. No result is set, and the changes made to registerInfo here are
        // not returned to the caller.
        finish();
    }

    @OnClick(R.id.btn_next)
    public void clickNextButton() {
        // The common fields are checked in a fixed order, and only the first empty one is
        // reported. Nothing is copied or sent until all of them, and the mode-specific ones below,
        // are filled.
        if (TextUtils.isEmpty(mPickNameEdit.getText())) {
            Toast.makeText(RegisterInfoOne.this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mBirthdayEdit.getText())) {
            Toast.makeText(RegisterInfoOne.this, "请输入生日", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mHeightEdit.getText())) {
            Toast.makeText(RegisterInfoOne.this, "请输入身高", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSexTendEdit.getText())) {
            Toast.makeText(RegisterInfoOne.this, "请输入性取向", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSexEdit.getText())) {
            Toast.makeText(RegisterInfoOne.this, "请输入性别", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEducationEdit.getText())) {
            Toast.makeText(RegisterInfoOne.this, "请选择学历", Toast.LENGTH_SHORT).show();
        } else {
            // Each mode-specific check returns on the first missing field, before the shared
            // fields are copied and before any network call.
            switch (choiceMode) {
                case 0:
                    if (TextUtils.isEmpty(mCompanyEdit.getText())) {
                        Toast.makeText(RegisterInfoOne.this, "请输入公司", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(mIndustryEdit.getText())) {
                        Toast.makeText(RegisterInfoOne.this, "请输入行业", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(mOfficeEdit.getText())) {
                        Toast.makeText(RegisterInfoOne.this, "请输入职位", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(mMoneyEdit.getText())) {
                        Toast.makeText(RegisterInfoOne.this, "请输入收入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The industry code comes from the field that the industry result last set.
                    // Position and company are read from their text fields only at this point.
                    registerInfo.setIndustry(industry);
                    registerInfo.setPosition("" + mOfficeEdit.getText().toString());
                    registerInfo.setCompany("" + mCompanyEdit.getText().toString());
                    break;
                case 1:
                    if (TextUtils.isEmpty(mSchoolEdit.getText())) {
                        Toast.makeText(RegisterInfoOne.this, "请输入学校", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(mMajorEdit.getText())) {
                        Toast.makeText(RegisterInfoOne.this, "请输入专业", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // School and major reach registerInfo only here, because their result handlers
                    // set just the text fields.
                    registerInfo.setSchool("" + mSchoolEdit.getText().toString());
                    registerInfo.setProfessional("" + mMajorEdit.getText().toString());
                    // Student and "none" clear the industry to 0; working mode sets the picked
                    // one again.
                    registerInfo.setIndustry(0);
                    break;
                case 2:
                    // Neither mode requires extra fields; like student mode, it only clears the
                    // industry.
                    registerInfo.setIndustry(0);
                    break;
            }
            // These three shared values are copied only after every check passes, so a rejected
            // press leaves them as they were in registerInfo.
            registerInfo.setUserName(mPickNameEdit.getText().toString());
            registerInfo.setBirthday(mBirthdayEdit.getText().toString());
            registerInfo.setHeight(Integer.parseInt(mHeightEdit.getText().toString()));

            //从服务器验证昵称是否重复
            final ACProgressFlower progressDialog = DialogUtils.getProgressDialog("验证中", RegisterInfoOne.this);
            // The progress dialog stays up until one of the callbacks below dismisses it.
            progressDialog.show();
            HashMap<String ,String> hashMap=new HashMap<String, String>();
            // The server is asked about the nickname exactly as typed, under the key userName.
            hashMap.put("userName",mPickNameEdit.getText().toString());
            String url= NetUtils.getUrl(RegisterInfoOne.this,
                    "checkUserName", "1", "1", "1",hashMap);
            NetUtils.ReloadJSON(RegisterInfoOne.this, url,
                    new NetUtils.Success() {
                        @Override
                        public void OnSuccess(JSONObject response) {
                            Logger.json(String.valueOf(response));
                            try {
                                // Only a result of "success" opens the second page with
                                // registerInfo attached; any other result is shown as a duplicate
                                // nickname. This screen is not finished, so going back from the
                                // second page returns here with the form intact.
                                if(response.getString("result").equals("success")){
                                    Intent i = new Intent(RegisterInfoOne.this, RegisterInfoTwo.class);
                                    i.putExtra("registerInfo", registerInfo);
                                    startActivity(i);

                                }else{
                                    Toast.makeText(RegisterInfoOne.this, "昵称重复", Toast.LENGTH_SHORT).show();
                                }
                                // The dialog is dismissed on every path: after either branch,
                                // after a JSON parse failure, and in the failure callback.
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new NetUtils.Failed() {
                @Override
                public void OnFail() {
                    // A network failure leaves the form unchanged, so next can simply be pressed
                    // again.
                    Toast.makeText(RegisterInfoOne.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });



        }
    }

    @OnClick(R.id.input_school)
    public void clickSchoolButton() {
        //定义搜索对象
        Intent i = new Intent(RegisterInfoOne.this, SearchActivity.class);
        // School and major both use SearchActivity, which is told by input_type what to search.
        // Each passes its own request code so the result lands in the right field.
        i.putExtra("ifShow", false);
        i.putExtra("input_type", "school");
        startActivityForResult(i, SCHOOL);
    }

    @OnClick(R.id.input_major)
    public void clickMajorButton() {
        Intent i = new Intent(RegisterInfoOne.this, SearchActivity.class);
        i.putExtra("ifShow", false);
        i.putExtra("input_type", "major");
        startActivityForResult(i, MAJOR);
    }

    @OnClick(R.id.input_industry)
    public void clickIndustryButton() {
        // Industry returns a label in result and a code in number as a string extra, which
        // onActivityResult parses.
        Intent i = new Intent(RegisterInfoOne.this, TwoListActivity.class);
        startActivityForResult(i, INDUSTRY);
    }

    @OnClick(R.id.input_money)
    public void clickMoneyButton() {
        // Money returns a label in result and an int extra under number, so it is read differently
        // from industry.
        Intent i = new Intent(RegisterInfoOne.this, MoneyActivity.class);
        startActivityForResult(i, MONEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning early here also avoids reading data, which may be null on a cancel.
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            case SCHOOL:
                // Search results come back wrapped in a font-color tag. Both the opening and
                // closing tags are removed so only the plain name is shown.
                String schoolName = data.getStringExtra("result")
                        .replace("<font color='#00BFFF'>", "")
                        .replace("</font>", "");
                mSchoolEdit.setText(schoolName);
                break;
            case MAJOR:
                String majorName = data.getStringExtra("result")
                        .replace("<font color='#00BFFF'>", "")
                        .replace("</font>", "");
                mMajorEdit.setText(majorName);
                break;
            case INDUSTRY:
                mIndustryEdit.setText(data.getStringExtra("result"));
                // The parsed code is kept in the field and also written into registerInfo at once.
                // The next button reads it again when working mode is chosen.
                industry = Integer.parseInt(data.getStringExtra("number"));
                registerInfo.setIndustry(industry);
                break;
            case MONEY:
                mMoneyEdit.setText(data.getStringExtra("result"));
                // If the number extra is absent, the income is stored as 0.
                registerInfo.setIncome(data.getIntExtra("number", 0));
                break;
        }
    }

    //友盟统计打开
    @Override
    protected void onResume() {
        super.onResume();
        // Start and end must use the same page name.
        MobclickAgent.onPageStart("RegisterInfoOne");
        MobclickAgent.onResume(this);
    }

    //友盟统计关闭
    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page period opened in onResume, before the agent's own pause call, in the
        // reverse order of onResume.
        MobclickAgent.onPageEnd("RegisterInfoOne");
        MobclickAgent.onPause(this);
    }





}
