/*
 * Click listener whose fixed mode decides which selection state it writes to the dialog binding:
 * mode 0 sets state 1, and any other mode sets state 2. The same instance gives the same result on
 * every click.
 */
package com.galvafen.miao.dialog;

import android.view.View;

import com.galvafen.miao.databinding.DialogMessageConfigBinding;

public final class MessageConfigClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogMessageConfigBinding binding;

    public MessageConfigClickListener(DialogMessageConfigBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            this.binding.setSelectionState(2);
        } else {
            this.binding.setSelectionState(1);
        }
    }
}
