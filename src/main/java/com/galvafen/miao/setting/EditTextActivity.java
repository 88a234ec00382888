/*
 * A single-field text editor screen that is opened for a result. enter packs the title, hint,
 * initial value, max length and empty-allowed flag into the Intent, and onCreate reads them back
 * to set up the field. The save button in the title bar calls sure, which returns the trimmed text
 * under KEY_VALUE with RESULT_OK, and callers read it back with getValueFromData. onCreate relies
 * on initTitleView having already stored titleView, because that is the only place it is assigned.
 */
package com.galvafen.miao.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;

public class EditTextActivity extends BaseFloatActivity {
    public static final String KEY_VALUE = "KeyValue";
    public static final String KEY_TITLE = "KeyTitle";
    public static final String KEY_HINT = "KeyHint";
    public static final String KEY_MAX_LENGTH = "KeyMaxLength";
    public static final String KEY_ALLOW_RETURN_NULL = "KeyAllowReturnNull";

    /**
     * When false and a hint is present, sure refuses to return empty text.
     */
    private boolean isAllowReturnNull;
    private XEditText xetText;
    private ITitleView titleView;
    /**
     * Kept as a field because sure reuses it as the toast message when empty input is rejected.
     */
    private String hint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        immersionBar
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .init();

        // Integer.MAX_VALUE is the default when the caller passes no limit, and the same number
        // limits both the width in ems and the character count.
        int maxLength = getIntent().getIntExtra(KEY_MAX_LENGTH, Integer.MAX_VALUE);
        hint = getIntent().getStringExtra(KEY_HINT);
        isAllowReturnNull = getIntent().getBooleanExtra(KEY_ALLOW_RETURN_NULL, false);
        String value = getIntent().getStringExtra(KEY_VALUE);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing or empty title falls back to the generic setting string.
        if (TextUtils.isEmpty(title)) {
            title = RWrapper.getString(R.string.setting);
        }
        titleView.setCenterTitle(title);

        xetText = findViewById(R.id.xet_edit);
        xetText.setMaxEms(maxLength);
        xetText.setMaxLength(maxLength);
        xetText.setHint(hint);
        // Trims an over-long initial value to fit the limit, so maxLength 5 with "abcdefgh" shows
        // "abcde"; a null or empty value skips this step.
        if (!TextUtils.isEmpty(value) && value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
        xetText.setTextEx(value);
    }

    /**
     * Empty input is blocked only when all three hold: empty is not allowed, the field is empty,
     * and a hint exists. With no hint, empty text is returned even when isAllowReturnNull is
     * false. Whitespace-only text is not empty here, so it passes the check and comes back as ""
     * after trim. The screen then closes through onBackPressed, which also calls showSoftInput
     * with false.
     */
    private void sure() {
        if (!isAllowReturnNull && TextUtils.isEmpty(xetText.getTextEx()) && !TextUtils.isEmpty(hint)) {
            ToastWrapper.showToast(hint);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_VALUE, xetText.getTextEx().trim());
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        // The right image is the save action wired to sure, and the left side shows cancel text in
        // place of an image.
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_right_save));
        titleView.setLeftImg(null);
        titleView.setLeftText(RWrapper.getString(R.string.cancel));
        titleView.setLeftTextColor(RWrapper.getColor(R.color.text_black5));

        titleView.setOnRightClickListener(v -> {
            sure();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, it waits 400 ms and then focuses the field and asks
        // for the soft keyboard. The null check covers focus changes that arrive while xetText is
        // unassigned.
        if (hasFocus && xetText != null) {
            xetText.postDelayed(() -> {
                xetText.requestFocus();
                ViewUtils.showSoftInputImplicitly(this, xetText, true);
            }, 400);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewUtils.showSoftInput(this, xetText, false);
    }

    /**
     * Launch helper whose extras match the keys that onCreate reads, so the result arrives in the
     * caller's onActivityResult under requestCode.
     */
    public static void enter(Activity act, String title, String value, String hint, int maxLength, boolean isAllowReturnNull, int requestCode) {
        Intent intent = new Intent(act, EditTextActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_HINT, hint);
        intent.putExtra(KEY_VALUE, value);
        intent.putExtra(KEY_MAX_LENGTH, maxLength);
        intent.putExtra(KEY_ALLOW_RETURN_NULL, isAllowReturnNull);
        ActWrapper.startActivityForResult(act, intent, requestCode);
    }

    /**
     * A null Intent gives "", but an Intent without the extra still gives null from
     * getStringExtra.
     */
    public static String getValueFromData(Intent data) {
        return data == null ? "" : data.getStringExtra(KEY_VALUE);
    }
}
