/*
 * Handle through which DialogWrapper.dismiss(uuid) closes a shown dialog or activity.
 */
package com.galvafen.caltaren.views.dialog;

/**
 * Dialog代理
 */
public interface IDialogProxy {
    void dismiss();
}
