/*
 * A floating screen where the user writes a complaint about one notification and sends it to the
 * server. enter() starts it for a result with the notification id, and onCreate closes it at once
 * when that id is missing. While the user types, a listener keeps a character counter current.
 * Tapping the title bar's right image calls complain(), which validates through
 * checkContent(true), which also stores the trimmed text in content. It then sends that text with
 * the id as an appeal and, on success, returns RESULT_OK and closes.
 */
package com.galvafen.miao.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.AccountComplain;
import com.galvafen.mini.api.interfaces.IUserApi;

import java.util.Objects;

public class AccountComplaintActivity extends BaseFloatActivity {
    private static final String MESSAGE_ID = "message_id";
    /**
     * Upper bound on the trimmed complaint length; the lower bound of 20 is written inline in
     * checkContent(boolean).
     */
    private static final int MAX_LENGTH = 200;
    private EditText etInput;
    /**
     * Written by the validators, and read by complain() right after checkContent(true) succeeds.
     */
    private String content;
    private TextView tvInputNum;
    /**
     * Boxed id from the intent; 0 means the extra was absent.
     */
    private Long messageId;

    /**
     * The caller receives RESULT_OK for requestCode only after the server accepts the appeal.
     */
    public static void enter(Activity context, Long messageId, int requestCode) {
        Intent intent = new Intent(context, AccountComplaintActivity.class);
        intent.putExtra(MESSAGE_ID, messageId);
        ActWrapper.startActivityForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_complaint);
        immersionBar
                .keyboardEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true)
                .init();
        etInput = findViewById(R.id.et_input);
        tvInputNum = findViewById(R.id.tv_input_num);
        ViewTextChangedListenerUtil.textChangedListener(etInput, new OnNextAction<Editable>() {
            @Override
            public void onNext(Editable editable) {
                String text = etInput.getText().toString();
                // Counts the raw, untrimmed text against a fixed 200, so "  abc" shows "5/200"; it
                // only displays the count and does not limit input.
                String input = text.length() + "/200";
                tvInputNum.setText(input);
            }
        });
        // getLongExtra returns the default 0 when the extra is missing, and the result is
        // autoboxed into messageId.
        messageId = getIntent().getLongExtra(MESSAGE_ID, 0L);
        // Objects.equals compares the boxed values, so a 0 id from the intent matches and the
        // screen shows an error and finishes instead of sending a request without an id.
        if (Objects.equals(0L, messageId)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.complaint_title));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_happy_publish));
        titleView.setOnRightClickListener(v -> {
            //投诉上诉
            complain();
        });
    }

    private boolean checkContent() {
        content = etInput.getText().toString().trim();
        boolean success = true;
        if (TextUtils.isEmpty(content)) {
            success = false;
            ToastWrapper.showToast(RWrapper.getString(R.string.notification_complaint_hint));
            return success;
        }
        return success;
    }

    /**
     * Returns false for null or blank text, or for trimmed text under 20 or over MAX_LENGTH
     * characters: 19 fails, 20 and 200 pass, 201 fails. content is updated only when the text is
     * not blank, and isToast decides whether the user sees why it failed.
     */
    private boolean checkContent(boolean isToast) {
        boolean success = true;
        Editable editable = etInput.getText();
        boolean isEmptyText = editable == null || editable.toString().trim().isEmpty();
        if (isEmptyText) {
            success = false;
            if (isToast) {
                ToastWrapper.showToast(RWrapper.getString(R.string.notification_complaint_hint));
                return success;
            }
        }else {
            content = editable.toString().trim();
            if (content.length() < 20 || content.length() > MAX_LENGTH) {
                success = false;
                if (isToast) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.notification_complaint_hint_check_text));
                }
            }
        }

        return success;
    }

    //投诉
    private void complain() {
        if (checkContent(true)) {
            AccountComplain.Request request = new AccountComplain.Request();
            request.content = content;
            request.notificationId = messageId;
            // Nothing is done when the status check fails, so the screen stays open with the text
            // kept for another try.
            Api.load(this, Api.api(IUserApi.class, request).appeal(request), response -> {
                if (BaseResponse.checkStatus(response)) {
                    // The result must be set before going back so the caller's onActivityResult
                    // sees RESULT_OK.
                    setResult(RESULT_OK);
                    onBackPressed();
                }
            });

        }
    }

}
