/*
 * A dialog window that DialogWrapper.show() and showOld() create with the library's dialog style.
 * Its constructor reads the builder stored under the uuid, applies the cancelable flag and
 * registers the dialog as that uuid's proxy, and dismissing it fires the builder's dismiss action.
 */
package com.galvafen.caltaren.views.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import com.galvafen.caltaren.views.R;

/**
 * DialogWrapper的dialog 样式
 */
public class DialogWrapperDialog extends AppCompatDialog implements IDialogProxy {
    private String uuid;
    private DialogWrapper.Builder builder;

    /**
     * The builder must already be stored under this uuid; an empty or unknown uuid throws.
     */
    public DialogWrapperDialog(Context context, String uuid) {
        super(context, R.style.dialog);
        this.uuid = uuid;
        if (TextUtils.isEmpty(uuid)) {
            throw new IllegalArgumentException("you must assign uuid to find dialog builder");
        } else {
            DialogWrapper.Builder builder = DialogWrapper.getInstance().BuilderByUuid(uuid);
            if (builder == null) {
                throw new IllegalArgumentException("you assign uuid can not find dialog builder");
            } else {
                this.builder = builder;
                setCancelable(this.builder.isCancelable);
                DialogWrapper.getInstance().registerProxy(uuid, this);
            }
        }
    }


    @Override
    public void dismiss() {
        // The builder's dismiss action receives true after the window has been dismissed.
        super.dismiss();
        if (builder.onDismissAction != null) {
            builder.onDismissAction.onNext(true);
        }
    }
}
