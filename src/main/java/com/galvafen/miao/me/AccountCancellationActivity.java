/*
 * Shows one of two account-cancellation screens, chosen by an intent extra: the conditions page,
 * whose button reopens this activity in agreement mode, and the agreement page, whose button stays
 * disabled until the user ticks the checkbox. The page text is read from an HTML asset in a
 * background action and rendered into tvText once it has loaded. On the agreement page, a user
 * with no phone number on file is cancelled and logged out directly, while a user with a phone
 * number is sent to CancellationValidationActivity to confirm by code. Titles go through
 * titleView, which initTitleView stores.
 */
package com.galvafen.miao.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.account.LoginActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AccountCancellationActivity extends BaseFloatActivity {

    /**
     * Intent extra key for the screen mode. jump writes it, and onCreate reads it, falling back to
     * KEY_JUMP_TYPE_CONDITIONS when it is absent.
     */
    public static final String KEY_JUMP_TYPE = "key_jump_type";

    public static final int KEY_JUMP_TYPE_CONDITIONS = 1000;
    public static final int KEY_JUMP_TYPE_AGREEMENT = 1001;

    /**
     * Tracks the checkbox only for changes the user made by pressing it; the agreement button acts
     * only while this is true.
     */
    private boolean isChecked;
    private TextView tvText;
    private TextView tvMsg;
    private Button btnNext;
    private CheckBox cbMsg;
    private LinearLayout llMsg;

    private ITitleView titleView;

    public static void jump(Activity activity, int type){
        Intent intent = new Intent(activity, AccountCancellationActivity.class);
        intent.putExtra(KEY_JUMP_TYPE, type);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_cancellation);

        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();

        tvText = findViewById(R.id.tv_text);
        btnNext = findViewById(R.id.btn_submit);
        llMsg = findViewById(R.id.ll_msg);
        cbMsg = findViewById(R.id.cb_privacy);
        tvMsg = findViewById(R.id.tv_msg);

        // Any type other than the two constants matches neither branch, which leaves the default
        // title, no page text and a button that does nothing.
        int type = getIntent().getIntExtra(KEY_JUMP_TYPE, KEY_JUMP_TYPE_CONDITIONS);
        if (type == KEY_JUMP_TYPE_CONDITIONS){
            titleView.setCenterTitle(RWrapper.getString(R.string.account_cancellation_conditions));
            initData("account_cancellation_conditions.html");
        }else if (type == KEY_JUMP_TYPE_AGREEMENT){
            // Agreement mode starts with the button disabled and the checkbox row visible; only
            // the checkbox listener enables the button.
            btnNext.setEnabled(false);
            llMsg.setVisibility(View.VISIBLE);
            titleView.setCenterTitle(RWrapper.getString(R.string.account_cancellation_agreement));
            initData("account_cancellation_agreement_detail.html");
            btnNext.setText(RWrapper.getString(R.string.next_text));
            tvMsg.setText(Html.fromHtml(RWrapper.getString(R.string.account_cancellation_agreement_text)));

        }

        cbMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out check changes that do not come from a touch, so only the
            // user's own tap can enable the button.
            if (buttonView.isPressed()){
                this.isChecked = isChecked;
                btnNext.setEnabled(isChecked);
            }
        });

        btnNext.setOnClickListener(v->{
            if (type == KEY_JUMP_TYPE_CONDITIONS){
                jump(AccountCancellationActivity.this, KEY_JUMP_TYPE_AGREEMENT);
            }else if (type == KEY_JUMP_TYPE_AGREEMENT && isChecked){

                SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
                // If userInfo is null, the else branch runs, so the user is sent to code
                // validation rather than being cancelled directly.
                if (simpleUserInfo != null && TextUtils.isEmpty(simpleUserInfo.getPhone())) {
                    accountCancellation();
                }else {
                    ActWrapper.startActivity(AccountCancellationActivity.this, CancellationValidationActivity.class);
                }
            }
        });

        // Tapping the agreement text opens the full agreement asset in the in-app web view, with a
        // fixed title in place of the page's own title.
        tvMsg.setOnClickListener(v-> openAgreement("file:////android_asset/account_cancellation_agreement.html", RWrapper.getString(R.string.account_cancellation_agreement)));
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
    }

    private void initData(String fileName){
        // The asset is read off the main thread; executeSuccess applies the result to tvText, and
        // an empty result leaves the view unchanged.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<String>() {
            @Override
            public String execute() {
                return getFromAssets(fileName);
            }

            @Override
            public void executeSuccess(String info) {
                if (!TextUtils.isEmpty(info)){
                    tvText.setText(Html.fromHtml(info));
                }
            }
        });


    }

    /**
     * Returns "" on any exception; otherwise the stream is read in one call into a buffer sized by
     * available() and decoded as UTF-8.
     */
    private String getFromAssets(String fileName){
        String result = "";
        try (InputStream in = getResources().getAssets().open(fileName)) {
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private void openAgreement(String url, String title) {

        WebViewController.Builder.with(this)
                .title(title)
                .titleChangeByHTML(false)
                .url(url)
                .build()
                .load();
    }

    private void accountCancellation(){
        // Only a response that passes BaseResponse.checkStatus leads to logout; an error only
        // shows the server's message.
        Api.load(this, Api.api(IUserApi.class).userCancel(), response -> {
            if (BaseResponse.checkStatus(response)){
                logout();
            }
        }, (status, message) -> ToastWrapper.showToast(message));
    }

    private void logout(){
        // On a successful logout, LoginActivity starts in a new task that clears the back stack,
        // and this activity finishes; a failed logout leaves the user on this screen.
        AccountWrapper.getInstance().logout(success->{
            if (success){
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseApp.getInstance().startActivity(intent);
                finish();
            }
        });
    }

}
