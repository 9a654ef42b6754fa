/*
 * Entry screen of the auth flow: it shows one of five cover images at random and offers three
 * buttons. Login and register both open AuthMainActivity with a "flag" extra, which its onCreate
 * uses to pick the matching tab. The third button drops any current session and goes straight to
 * MainActivity.
 */
package com.renrato.superpei.features.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.util.ActivityRegistry;

public class AuthActivity extends BaseActivity {

    @Bind(R.id.auth_layout)
    SimpleDraweeView mMainLayout;

    @Bind(R.id.btn_login)
    TextView mButtonLogin;
    @Bind(R.id.btn_register)
    TextView mButtonRegister;
    @Bind(R.id.btn_at_will)
    TextView mButtonAtWill;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ActivityRegistry.register(this);

        double random = Math.random();

        // Math.random returns a value in [0, 1), so the five branches split it into equal 0.2
        // bands; for example 0.45 falls in the third band and shows auth_cover_2, and anything
        // from 0.8 up reaches the else branch.
        if(random>=0 && random<0.2){
            mMainLayout.setImageURI(Uri.parse("res:///" + R.mipmap.auth_cover));
        }else if(random>=0.2 && random<0.4){
            mMainLayout.setImageURI(Uri.parse("res:///" + R.mipmap.auth_cover_1));
        }else if(random>=0.4 && random<0.6){
            mMainLayout.setImageURI(Uri.parse("res:///" + R.mipmap.auth_cover_2));
        }else if(random>=0.6 && random<0.8){
            mMainLayout.setImageURI(Uri.parse("res:///" + R.mipmap.auth_cover_3));
        }else{
            mMainLayout.setImageURI(Uri.parse("res:///" + R.mipmap.auth_cover_image));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_at_will)
    public void clickAtWill(){
        // Logging out first means the main screen is entered without an account even if one was
        // signed in; finish then drops this screen from the back stack.
        if(UserAction.isLogin()){
            UserAction.userLogout();
        }
        skipActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.btn_login)
    public void clickLogin(){
        Intent intent = new Intent(AuthActivity.this, AuthMainActivity.class);
        intent.putExtra("flag", "login");
        startActivity(intent);
    }

    @OnClick(R.id.btn_register)
    public void clickRegister(){
        Intent intent = new Intent(AuthActivity.this, AuthMainActivity.class);
        intent.putExtra("flag", "register");
        startActivity(intent);
    }
}
