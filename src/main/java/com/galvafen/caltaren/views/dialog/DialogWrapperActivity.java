/*
 * A deprecated full-screen host that draws a dialog described by a DialogWrapper.Builder;
 * showOld() starts it with the builder's uuid in the intent. onCreate binds the layout's views and
 * listeners, then initData fetches the builder by uuid, registers this activity as the proxy and
 * fills either the centred card or the bottom panel. Every close goes through onBackPressed, which
 * fires the dismiss action, unregisters the proxy and finishes, with a shared-element return when
 * a click view was given. The finish() override and onActivityResult both read the builder, so it
 * must be set before they run.
 */
package com.galvafen.caltaren.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ArcMotion;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.R;
import com.galvafen.caltaren.views.utils.ViewUtils;

@Deprecated
public class DialogWrapperActivity extends AppCompatActivity implements IDialogProxy {
    /**
     * Intent extra that carries the uuid under which showOld() stored the builder.
     */
    public  static final String KEY_UUID = "KeyUUID";
    private DialogWrapper.Builder builder;
    private CardView container;
    private TextView tvTitle, tvContent, tvBottomCancel;
    private Button btnCancel, btnSure;
    private View viewBtn;
    private Guideline viewGuideLine;
    private ConstraintLayout viewContent, viewBottomDialog;
    private View.OnClickListener cancelClickListener, sureClickListener;
    private int clickViewColor;
    private String uuid;

    /**
     * Copied from the builder. dismiss() sets it to true so that button clicks close even a
     * non-cancelable dialog.
     */
    private boolean isCancelable = true;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must bind the views before initData fills them.
        setContentView(R.layout.activity_dialog);
        initView();
        // A non-null saved state means the activity is being recreated, and that decides whether a
        // missing builder is an error.
        initData(savedInstanceState != null);
    }

    private void initData(boolean isRestored) {
        uuid = getIntent().getStringExtra(KEY_UUID);
        if (TextUtils.isEmpty(uuid)) {
            throw new IllegalArgumentException("you must assign uuid to find dialog builder");
        } else {
            DialogWrapper.Builder builder = DialogWrapper.getInstance().BuilderByUuid(uuid);
            if (builder == null) {
                // Builders live only in memory, so one restored after its process died finds none
                // and, its listeners gone too, can only close; a first start without one still
                // fails. super.finish() because finish() reads the builder.
                if (!isRestored) {
                    throw new IllegalArgumentException("you assign uuid can not find dialog builder");
                }
                super.finish();
            } else {
                this.builder = builder;
                // Registered so that DialogWrapper.dismiss(uuid) can close this activity through
                // dismiss().
                DialogWrapper.getInstance().registerProxy(uuid, this);
                // Only TYPE_BOTTOM uses the bottom panel; every other type, the custom ones
                // included, uses the card.
                final boolean isBottom = builder.type == DialogWrapper.DialogType.TYPE_BOTTOM;
                container.setVisibility(isBottom ? View.GONE : View.VISIBLE);
                viewBottomDialog.setVisibility(isBottom ? View.VISIBLE : View.GONE);
                this.isCancelable = builder.isCancelable;
                // A custom view replaces the generated body of either panel and skips the text,
                // listener and type handling.
                if (builder.customView != null) {
                    addCustomView(builder.type, builder.customView);
                } else if (!isBottom) {
                    final String title = builder.title;
                    tvTitle.setText(title);
                    tvTitle.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
                    tvContent.setText(builder.content);
                    // A null or empty button text falls back to the cancel or sure string
                    // resource.
                    btnCancel.setText(TextUtils.isEmpty(builder.cancelText) ? RWrapper.getString(R.string.cancel) : builder.cancelText);
                    btnSure.setText(TextUtils.isEmpty(builder.sureText) ? RWrapper.getString(R.string.sure) : builder.sureText);
                    this.cancelClickListener = builder.cancelListener;
                    this.sureClickListener = builder.sureListener;
                    // The two custom types have no case there, so reaching this line without a
                    // custom view throws.
                    updateViewByType();
                    // -1 means no usable color and turns the morph transition off. It is replaced
                    // only when the click view's background is a plain ColorDrawable.
                    clickViewColor = -1;
                    if (builder.clickView != null) {
                        Drawable background = builder.clickView.getBackground();
                        if (background instanceof ColorDrawable) {
                            clickViewColor = ((ColorDrawable) background).getColor();
                        }
                    }
                    setupSharedElementTransitions();
                } else {
                    // The bottom panel has only a cancel row, so only the cancel listener is
                    // taken.
                    this.cancelClickListener = builder.cancelListener;
                    updateViewByType();
                }
            }
        }
    }

    /**
     * The custom view fills the width and is centred vertically in its panel; existing children
     * and padding are cleared first, and the view leaves the panel of a screen recreated by a
     * rotation.
     */
    private void addCustomView(int type, View customView) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        if (type == DialogWrapper.DialogType.TYPE_BOTTOM) {
            viewBottomDialog.setPadding(0, 0, 0, 0);
            viewBottomDialog.removeAllViews();
            viewBottomDialog.addView(customView, params);
        } else {
            // The builder's background color, the default white included, is applied to the card.
            container.setBackgroundColor(builder.customBackgroundColor);
            container.setCardBackgroundColor(builder.customBackgroundColor);
            viewContent.setPadding(0,0,0,0);
            viewContent.removeAllViews();
            viewContent.addView(customView, params);
        }
    }

    private void updateViewByType() {
        // Adjusts the generated layout for each type. Custom types reach this only without a
        // custom view, and they throw here, as does any unknown value.
        switch (builder.type) {
            case DialogWrapper.DialogType.TYPE_TWO_BTN: {

            }
            break;
            // Only one button stays visible, and the guideline is moved to one end: 1.0 here and
            // 0.0 for TYPE_SURE.
            case DialogWrapper.DialogType.TYPE_CANCEL: {
                btnSure.setVisibility(View.GONE);
                viewGuideLine.setGuidelinePercent(1.0f);
            }
            break;
            case DialogWrapper.DialogType.TYPE_SURE: {
                btnCancel.setVisibility(View.GONE);
                viewGuideLine.setGuidelinePercent(0.0f);
                btnSure.setBackgroundResource(R.drawable.btn_blue_gradient_sure);
                // View.setForeground exists for views of every kind only from API 23, so older
                // versions keep just the gradient background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnSure.setForeground(RWrapper.getDrawable(R.drawable.ripple_sure));
                }
            }
            break;
            case DialogWrapper.DialogType.TYPE_NONE: {
                // Hides the whole button row.
                viewBtn.setVisibility(View.GONE);
            }
            break;
            case DialogWrapper.DialogType.TYPE_BOTTOM: {
                if (builder.adapter != null) {
                    recyclerView.setAdapter(builder.adapter);
                }
                // 0, the builder's default, leaves the layout's own maximum in place.
                int maxHeight = builder.bottomDialogMaxHeight;
                if (maxHeight != 0) {
                    viewBottomDialog.setMaxHeight(maxHeight);
                }
            }
            break;
            default: {
                throw new IllegalArgumentException(String.format("not support %d type!!!", builder.type));
            }
        }
    }

    private void initView() {
        container = findViewById(R.id.container);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSure = findViewById(R.id.btn_sure);
        viewBtn = findViewById(R.id.view_button);
        viewGuideLine = findViewById(R.id.guide_line);
        viewContent = findViewById(R.id.view_content);
        viewBottomDialog = findViewById(R.id.view_bottom_dialog);
        tvBottomCancel = findViewById(R.id.tv_bottom_cancel);
        recyclerView = findViewById(R.id.rv_bottom);
        // The bottom list gets a vertical linear layout and a gray divider line between its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewUtils.addRecyclerDivideLine(recyclerView, RWrapper.getColor(R.color.gray_line), 1);
        addListener();
    }


    private void addListener() {
        // ClickWrapper.canClick gates each handler below, and the three clickable rows also carry
        // a tag under R.id.clickwrapper.
        btnCancel.setTag(R.id.clickwrapper, "anything");
        btnCancel.setOnClickListener((v) ->{
            if (ClickWrapper.canClick(v)) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                // dismiss() runs after the callback and closes the dialog even when isCancelable
                // is false.
                dismiss();
            }
        });

        btnSure.setTag(R.id.clickwrapper, "anything");
        btnSure.setOnClickListener((v) -> {
            if (ClickWrapper.canClick(v)) {
                if (sureClickListener != null) {
                    sureClickListener.onClick(v);
                }
                dismiss();
            }
        });
        // Taps that reach the root view act like Back, so they close only a cancelable dialog.
        findViewById(R.id.view_root).setOnClickListener((v) -> {
            if (ClickWrapper.canClick(v)) {
                onBackPressed();
            }
        });
        tvBottomCancel.setTag(R.id.clickwrapper, "anything");
        tvBottomCancel.setOnClickListener((v) ->{
            if (ClickWrapper.canClick(v)) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }


    /**
     * Set up shared element transitions
     */
    public void setupSharedElementTransitions() {
        // Runs only when a click-view color was found and on API 21+, where window shared-element
        // transitions exist.
        if (clickViewColor != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ArcMotion arcMotion = new ArcMotion();
                // Arc motion with 50-degree minimum angles curves the card's path between the
                // click view and the dialog.
                arcMotion.setMinimumHorizontalAngle(50f);
                arcMotion.setMinimumVerticalAngle(50f);

                Interpolator easeInOut = AnimationUtils.loadInterpolator(this,
                        android.R.interpolator.fast_out_linear_in);

                // The enter transition morphs from the click view's color into the card and the
                // return transition morphs back; both target only the card.
                MorphFabToDialog sharedEnter = new MorphFabToDialog(clickViewColor);
                sharedEnter.setPathMotion(arcMotion);
                sharedEnter.setInterpolator(easeInOut);

                MorphDialogToFab sharedReturn = new MorphDialogToFab(clickViewColor);
                sharedReturn.setPathMotion(arcMotion);
                sharedReturn.setInterpolator(easeInOut);

                if (container != null) {
                    sharedEnter.addTarget(container);
                    sharedReturn.addTarget(container);
                }

                getWindow().setSharedElementEnterTransition(sharedEnter);
                getWindow().setSharedElementReturnTransition(sharedReturn);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the dialog is not cancelable, Back does nothing at all, because super.onBackPressed
        // is never called.
        if (isCancelable) {
            if (builder.onDismissAction != null) {
                builder.onDismissAction.onNext(true);
            }
            // Every close path comes through here, so this is where this uuid's proxy entry is
            // dropped.
            DialogWrapper.getInstance().unRegisterProxy(uuid);
            setResult(Activity.RESULT_CANCELED);
            closeDialog();
        }
    }

    public void closeDialog() {
        // With a click view, finishAfterTransition lets the shared-element return morph play
        // before finishing. Without one, finish() applies the exit animation.
        if (builder.clickView != null) {
            ActivityCompat.finishAfterTransition(this);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation, plus the type's exit animation: a slide down for the bottom type and
        // a fade otherwise.
        overridePendingTransition(0, builder.type == DialogWrapper.DialogType.TYPE_BOTTOM ? R.anim.act_exit_bottom : R.anim.act_exit_alpha);
    }

    @Override
    public void dismiss() {
        // Forces cancelability so that a programmatic or button dismiss always closes, then takes
        // the normal Back path.
        isCancelable = true;
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from activities started from this one to the builder's callback, when
        // one is set.
        if (builder.onActivityResult != null) {
            builder.onActivityResult.onActivityResult(requestCode, resultCode, data);
        }
    }
}
