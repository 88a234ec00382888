/*
 * Shows a non-cancelable dialog fragment asking the user to bind a phone number. Its button opens
 * InputPhoneActivity in bind mode and, if clickDismiss is set, closes the dialog.
 * showTipBindPhoneDialog dismisses whatever dialog the static dialogFragment points to, then
 * creates and shows a fresh fragment, so the singleton from getInstance only serves as an entry
 * point. While a dialog's view exists, that fragment is registered on EventBus, and an
 * EventbusBindPhoneDialog event with isSHow false marks the phone as bound and dismisses the
 * dialog.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountConstants;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.account.EventbusBindPhoneDialog;
import com.galvafen.miao.account.InputPhoneActivity;
import com.galvafen.caltaren.base.wrapper.ActWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机绑定提示框
 */

public class TipBindPhoneDialog extends BaseFragmentDialog {

    /**
     * Lazily created with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile TipBindPhoneDialog instance = null;
    /**
     * Static, so that the freshly created fragment's click handler reads the value passed to
     * showTipBindPhoneDialog.
     */
    public static boolean clickDismiss = true;

    /**
     * The dialog currently shown; replaced on each show and set to null by dismissDialog.
     */
    public static TipBindPhoneDialog dialogFragment = null;

    public static TipBindPhoneDialog getInstance() {
        if (instance == null) {
            synchronized (TipBindPhoneDialog.class) {
                if (instance == null) {
                    instance = new TipBindPhoneDialog();
                }
            }
        }
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its dialog view exists.
        EventBus.getDefault().register(this);
        // Also set here because the system can recreate the fragment and call this without going
        // through showTipBindPhoneDialog.
        dialogFragment = this;
        View view = View.inflate(this.getActivity(), R.layout.dialog_tip_bind_phone_layout, null);
        view.findViewById(R.id.dialog_selected_center_but).setOnClickListener(v -> {
            Intent intent = new Intent(this.getActivity(), InputPhoneActivity.class);
            intent.putExtra(AccountConstants.KEY_MODE, AccountConstants.KEY_MODE_BIND_PHONE);
            ActWrapper.startActivity(this.getActivity(), intent);
            if (clickDismiss) {
                dismissDialog();
            }
        });
        AlertDialog alertDialog = new AlertDialog.Builder(this.getActivity(), R.style.SelectedTaggingDialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
        return alertDialog;
    }

    public void showTipBindPhoneDialog(Activity activity, boolean clickDismiss) {
        // Any earlier dialog is closed first, so the static field tracks at most one dialog.
        dismissDialog();
        TipBindPhoneDialog.clickDismiss = clickDismiss;
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction mFragTransaction = fm.beginTransaction();
        dialogFragment = new TipBindPhoneDialog();
        dialogFragment.setCancelable(false);
        dialogFragment.show(mFragTransaction, TipBindPhoneDialog.class.getName());
    }

    public static void dismissDialog() {
        if (dialogFragment != null) {
            // dismissAllowingStateLoss still works after the activity has saved its state, where a
            // plain dismiss would throw.
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusBindPhoneDialog eventbusBindPhoneDialog) {
        // Only the hide event is handled; it records the phone as bound before closing the dialog.
        if (!eventbusBindPhoneDialog.isSHow) {
            BindPhoneManager.isBindPhone = true;
            getInstance();
            dismissDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
