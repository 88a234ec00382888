/*
 * Search header view that inflates its layout and forwards the query to inputAction. It does so on
 * every text change and again when the keyboard's search key is pressed. The cancel button hides
 * the keyboard, drops focus and calls cancelAction. Both callbacks are set after construction.
 */
package com.galvafen.miao.friend;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;

public class SearchFriendView extends LinearLayout {

    private XEditText xetContent;

    private OnNextAction<String> inputAction;

    public void setInputAction(OnNextAction<String> inputAction) {
        this.inputAction = inputAction;
    }

    private OnNextAction<View> cancelAction;

    public void setCancelAction(OnNextAction<View> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public SearchFriendView(Context context) {
        this(context, null);
    }

    public SearchFriendView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_search_header, this);

        xetContent = findViewById(R.id.xet_content);
        xetContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so the listener sees each intermediate query, not only
                // submitted ones.
                ActionUtils.next(inputAction, s.toString());
            }
        });
        xetContent.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            // Only the search action is consumed. Returning true for it and false otherwise leaves
            // other editor actions to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Re-sends the current text through getTextEx, so pressing search repeats the
                // query already delivered by the text watcher.
                ActionUtils.next(inputAction, xetContent.getTextEx());
                // The keyboard can only be hidden through an Activity, so a non-Activity context
                // skips that step but still clears focus.
                if (context instanceof Activity) {
                    ViewUtils.showSoftInput(((Activity) context), xetContent, false);
                }
                xetContent.clearFocus();
                flag = true;
            }
            return flag;
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (context instanceof Activity) {
                ViewUtils.showSoftInput(((Activity) context), xetContent, false);
            }
            xetContent.clearFocus();
            ActionUtils.next(cancelAction, v);
        });
    }

    /**
     * Exposes the inner field for callers that need the EditText directly, such as focusing it or
     * reading its text.
     */
    public EditText getContentEditText() {
        return xetContent;
    }
}
