/*
 * Shows a passed-in string in a floating screen. jump puts the text in the launch intent and
 * starts the screen with no transition. onCreate reads the text back into the view, and finish
 * also drops the exit animation.
 */
package com.galvafen.miao.pre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;

/**
 *
 * Desc:文字预览
 *
 */
public class PreTextActivity extends BaseFloatActivity {

    private static final String INTENT_CONTENT_KEY = "INTENT_CONTENT_KEY";

    public static void jump(Activity activity, String content) {
        Intent intent = new Intent(activity, PreTextActivity.class);
        intent.putExtra(INTENT_CONTENT_KEY, content);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    private TextView textTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_text);

        textTv = findViewById(R.id.pre_text_tv);
        // If the extra is absent, getStringExtra returns null.
        textTv.setText(getIntent().getStringExtra(INTENT_CONTENT_KEY));
    }


    @Override
    public void finish() {
        super.finish();

        // Must follow super.finish() so the zero animations replace the default exit transition.
        overridePendingTransition(0, 0);
    }

}
