/*
 * Lays out a convention notice with a scrolling content area, a confirm button and an exit button.
 * Clicks on either button pass true to the callback set through setCancelAction or setExitAction.
 * setConfirmEnabled switches the confirm button between an enabled label and a disabled label that
 * carries a time value, and it shows the exit button only while confirm is disabled. setViewHeight
 * sizes the scroll area from the screen height of the given activity.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class SystemWorkConventionView extends ConstraintLayout {

    private LinearLayout llView;
    private TextView tvConfirm;
    private ScrollView svContent;
    private TextView tvExit;

    /**
     * Fired with true by the confirm button (tvConfirm), not by the exit button.
     */
    private OnNextAction<Boolean> cancelAction;
    private OnNextAction<Boolean> exitAction;

    public SystemWorkConventionView(Context context) {
        this(context, null);
    }

    public SystemWorkConventionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating comes before initViews because every findViewById there looks up a child of
        // this inflated layout.
        inflate(context, R.layout.view_system_work_convention, this);
        initViews();
    }

    private void initViews() {
        llView = findViewById(R.id.view_work_comment);
        tvConfirm = findViewById(R.id.tv_confirm);
        svContent = findViewById(R.id.sv_content);
        tvExit = findViewById(R.id.tv_exit);
        tvExit = findViewById(R.id.tv_exit);

        // The lambda reads the field when the click happens, so an action set after construction
        // still takes effect.
        tvConfirm.setOnClickListener(v -> {
            ActionUtils.next(cancelAction, true);
        });
        tvExit.setOnClickListener(v -> {
            ActionUtils.next(exitAction, true);
        });
    }

    public void setViewHeight(Activity activity) {
        // The cast holds only while svContent sits directly inside a LinearLayout in the layout
        // file; any other parent makes it throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) svContent.getLayoutParams();
        // Screen height minus status bar minus 200dp; for example a 2000px screen with a 60px
        // status bar and dp2px(200) = 600 gives 1340px. On very short screens the result can be
        // zero or negative.
        int height = DensityUtil.getScreenHeight(getContext()) - DensityUtil.getStatusBarHeight(activity) - DensityUtil.dp2px(200);
        params.height = height;
        svContent.setLayoutParams(params);
    }

    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setExitAction(OnNextAction<Boolean> exitAction) {
        this.exitAction = exitAction;
    }

    public void setConfirmEnabled(boolean enabled, long time) {
        tvConfirm.setEnabled(enabled);
        String textStr = RWrapper.getString(R.string.system_work_confirm);
        // The time argument is only formatted into the text while confirm is disabled; an enabled
        // button always shows the plain label.
        if (!enabled) {
            textStr = RWrapper.getString(R.string.system_work_confirm_time, time);
        }
        tvConfirm.setText(textStr);
        // The exit button is shown only while confirm is disabled and hidden with GONE once it is
        // enabled.
        tvExit.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }
}
