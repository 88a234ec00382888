/*
 * Shows a dialog built from a DialogWrapper.Builder. The constructor inflates activity_dialog,
 * looks up its views and wires the buttons; show(builder) then fills the dialog and displays it.
 * initData registers the dialog with DialogWrapper under the builder's uuid. It then either
 * replaces the content area with the builder's custom view, or fills title, content, button labels
 * and click listeners and applies the dialog type. Button handlers read the listener fields when
 * clicked, so values assigned in initData after the handlers were attached still take effect.
 */
package com.galvafen.caltaren.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.R;

/**
 * 置中的多功能对话框
 */

public class CustomAlertDialog extends Dialog implements IDialogProxy {

    private ViewGroup container;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnSure;
    private View viewButton;
    private Guideline viewGuideLine;
    private ConstraintLayout viewContent;

    /**
     * Defaults to white and is replaced by the solid color of builder.clickView's background when
     * that background is a ColorDrawable.
     */
    private int clickViewColor;
    private boolean isCancel = true;
    private View.OnClickListener sureClickListener;
    private View.OnClickListener cancelClickListener;

    public CustomAlertDialog(Context context) {
        this(context, R.style.dialog);
    }

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Constructs the dialog with builder.activity as its context and the default R.style.dialog
     * theme, fills it from the builder, then shows it.
     */
    public static void show(DialogWrapper.Builder builder) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(builder.activity);
        alertDialog.initData(builder.getUuid(), builder);
        alertDialog.show();
    }

    private void initData(String uuid, DialogWrapper.Builder builder) {
        // A null builder stops setup with an exception before anything is registered with
        // DialogWrapper.
        if (builder == null) {
            throw new IllegalArgumentException("you assign uuid can not find dialog builder");
        }
        DialogWrapper.getInstance().registerProxy(uuid, this);
        if (builder.customView != null) {
            addCustomView(builder.customView);
        } else {
            String title = builder.title;
            tvTitle.setText(title);
            // An empty or null title sets the title view to GONE, so it takes no space in the
            // layout.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvContent.setText(builder.content);
            // Empty or null button texts fall back to the cancel and sure string resources.
            String cancel = TextUtils.isEmpty(builder.cancelText) ? RWrapper.getString(R.string.cancel) : builder.cancelText;
            btnCancel.setText(cancel);
            String sure = TextUtils.isEmpty(builder.sureText) ? RWrapper.getString(R.string.sure) : builder.sureText;
            btnSure.setText(sure);
            this.cancelClickListener = builder.cancelListener;
            this.sureClickListener = builder.sureListener;
            updateViewByType(builder.type);
        }
        clickViewColor = RWrapper.getColor(R.color.white);
        if (builder.clickView != null) {
            Drawable background = builder.clickView.getBackground();
            if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                this.clickViewColor = colorDrawable.getColor();
            }
        }
        // Applied on both the custom-view and the standard path, and it also decides whether the
        // root-view tap wired in addListener can close the dialog.
        this.isCancel = builder.isCancelable;
        setCancelable(isCancel);
    }

    private void addCustomView(View customView) {
        // Clears whatever the content area held, so the custom view becomes its only child; the
        // view fills the width, wraps its height and is pinned to all four parent edges.
        viewContent.removeAllViews();
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        viewContent.addView(customView, params);
    }

    private void updateViewByType(int type) {
        // TYPE_CANCEL hides the sure button and puts the guideline at 100% of the parent.
        // TYPE_SURE hides cancel, puts the guideline at 0% and restyles sure. TYPE_NONE hides the
        // whole button row, and any other value leaves both buttons showing.
        if (type == DialogWrapper.DialogType.TYPE_CANCEL) {
            btnSure.setVisibility(View.GONE);
            viewGuideLine.setGuidelinePercent(1f);
        } else if (type == DialogWrapper.DialogType.TYPE_SURE) {
            btnCancel.setVisibility(View.GONE);
            viewGuideLine.setGuidelinePercent(0f);
            btnSure.setBackgroundResource(R.drawable.btn_blue_gradient_sure);
            // View.setForeground is only available from API 23, so earlier versions keep just the
            // gradient background.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnSure.setForeground(RWrapper.getDrawable(R.drawable.ripple_sure));
            }
        } else if (type == DialogWrapper.DialogType.TYPE_NONE) {
            viewButton.setVisibility(View.GONE);
        }
    }

    private void initView() {
        setContentView(R.layout.activity_dialog);
        container = this.findViewById(R.id.container);
        tvTitle = this.findViewById(R.id.tv_title);
        tvContent = this.findViewById(R.id.tv_content);
        btnCancel = this.findViewById(R.id.btn_cancel);
        btnSure = this.findViewById(R.id.btn_sure);
        viewButton = this.findViewById(R.id.view_button);
        viewGuideLine = this.findViewById(R.id.guide_line);
        viewContent = this.findViewById(R.id.view_content);
        addListener();
    }

    private void addListener() {
        // Both buttons run their optional listener first and then dismiss, so a listener sees the
        // dialog still showing; with a custom view the listeners stay null and a click only
        // dismisses.
        btnCancel.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
                dismiss();
            }
        });
        btnSure.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                if (sureClickListener != null) {
                    sureClickListener.onClick(view);
                }
                dismiss();
            }
        });
        // A tap on the root view goes through onBackPressed, which for a Dialog cancels it only
        // when it is cancelable, so setCancelable(false) also blocks closing by this tap.
        findViewById(R.id.view_root).setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                onBackPressed();
            }
        });
    }
}
