package com.galvafen.miao.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

/**
 * Hands the text of a view to an action after each change.
 */
public class ViewTextChangedListenerUtil {

    public static void textChangedListener(TextView view, OnNextAction<Editable> action) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ActionUtils.next(action, s);
            }
        });
    }
}
