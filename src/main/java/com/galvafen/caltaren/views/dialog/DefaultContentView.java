/*
 * Provides the default title, message and two-button body that DialogWrapper hosts through the
 * IContentView interface. The constructor inflates the layout into this ConstraintLayout and looks
 * up its views. updateByBuilder then copies text, gravity and click handling from a
 * DialogWrapper.Builder and shows or hides buttons by dialog type. getView returns this view
 * itself, so the host adds it directly.
 */
package com.galvafen.caltaren.views.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.R;

public class DefaultContentView extends ConstraintLayout implements IContentView {
    private Button btn_cancel;
    private Button btn_sure;
    private TextView tv_title;
    private TextView tv_content;
    private View view_button;
    private Guideline guide_line;

    public DefaultContentView(Context context) {
        this(context, null);
    }

    public DefaultContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // view_default_dialog is the current generation's dialog layout (other views): this one has the views read here
        inflate(context, R.layout.view_old_default_dialog, this);
        initViews();
    }

    private void initViews() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_sure = findViewById(R.id.btn_sure);
        guide_line = findViewById(R.id.guide_line);
        view_button = findViewById(R.id.view_button);
    }

    @Override
    public void updateByBuilder(@NonNull DialogWrapper.Builder builder) {
        // Unlike the title in CustomAlertDialog, an empty title is not hidden but replaced by the
        // hint string.
        tv_title.setText(TextUtils.isEmpty(builder.title) ? RWrapper.getString(R.string.hint) : builder.title);
        tv_content.setText(builder.content);
        tv_content.setGravity(builder.gravity);
        btn_cancel.setText(TextUtils.isEmpty(builder.cancelText) ? RWrapper.getString(R.string.cancel) : builder.cancelText);
        btn_sure.setText(TextUtils.isEmpty(builder.sureText) ? RWrapper.getString(R.string.sure) : builder.sureText);
        // Handlers read builder fields at click time. The action runs first, and the dialog
        // registered under the builder's uuid is closed through DialogWrapper only when
        // isClickedCancel is true; otherwise the dialog stays open after the action.
        btn_cancel.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                ActionUtils.next(builder.cancelAction, view);
                if (builder.isClickedCancel) {
                    DialogWrapper.getInstance().dismiss(builder.getUuid());
                }
            }
        });
        btn_sure.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                ActionUtils.next(builder.sureAction, view);
                if (builder.isClickedCancel) {
                    DialogWrapper.getInstance().dismiss(builder.getUuid());
                }
            }
        });
        // Follows the same rules as CustomAlertDialog.updateViewByType. TYPE_CANCEL keeps only
        // cancel with the guideline at 100%, TYPE_SURE keeps only a restyled sure with the
        // guideline at 0%, TYPE_NONE hides the button row, and other values show both buttons.
        switch (builder.type) {
            case DialogWrapper.DialogType.TYPE_CANCEL:
                btn_sure.setVisibility(View.GONE);
                guide_line.setGuidelinePercent(1f);
                break;
            case DialogWrapper.DialogType.TYPE_SURE:
                btn_cancel.setVisibility(View.GONE);
                guide_line.setGuidelinePercent(0f);
                btn_sure.setBackgroundResource(R.drawable.btn_blue_gradient_sure);
                // setForeground exists only from API 23 on, so older devices show the gradient
                // background without the ripple foreground.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btn_sure.setForeground(RWrapper.getDrawable(R.drawable.ripple_sure));
                }
                break;
            case DialogWrapper.DialogType.TYPE_NONE:
                view_button.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
