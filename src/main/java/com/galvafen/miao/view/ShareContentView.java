/*
 * Inflates a share board and turns taps into callbacks: each share target sends its own fixed
 * integer to shareAction, and the cancel view sends true to cancelAction.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class ShareContentView extends LinearLayout {

    private OnNextAction<Integer> shareAction;
    private OnNextAction<Boolean> cancelAction;

    public ShareContentView(Context context) {
        this(context, null);
    }

    public ShareContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_share_board, this);
        // The codes sent are 0, 1, 3 and 4, so receivers keyed on them must match these values; no
        // view here sends 2.
        findViewById(R.id.imv_login_wx).setOnClickListener(v -> ActionUtils.next(shareAction, 0));
        findViewById(R.id.tv_circle).setOnClickListener(v -> ActionUtils.next(shareAction, 1));
        findViewById(R.id.imv_login_qq).setOnClickListener(v -> ActionUtils.next(shareAction, 3));
        findViewById(R.id.tv_qzone).setOnClickListener(v -> ActionUtils.next(shareAction, 4));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> ActionUtils.next(cancelAction, true));
    }

    /**
     * Listeners are read at tap time, so setting them after inflation still works.
     */
    public void setShareAction(OnNextAction<Integer> shareAction) {
        this.shareAction = shareAction;
    }

    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }
}
