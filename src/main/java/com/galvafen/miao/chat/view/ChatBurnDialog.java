/*
 * Shows a non-cancelable notice with the chat_burn_des text and one button that closes it.
 * showSelectedTaggingDialog is the entry point: it checks a stored preference flag, shows the
 * dialog only when the flag is unset and isFriend is true, and then sets the flag so the notice
 * appears once.
 */
package com.galvafen.miao.chat.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;

@SuppressLint("ValidFragment")
public class ChatBurnDialog extends DialogFragment {

    private static ChatBurnDialog dialogFragment;
    private static String IS_SHOW_CHAT_BURN_DIALOG = "IS_SHOW_CHAT_BURN_DIALOG";
    private Activity activity;
    private View view;

    private TextView contentTv;

    /**
     * Public no-arg constructor so the framework can recreate the fragment; activity then stays
     * null, which onCreateDialog tolerates because it uses getActivity().
     */
    public ChatBurnDialog() {
    }

    @SuppressLint("ValidFragment")
    public ChatBurnDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.dialog_story_permission_layout, null);
        contentTv = view.findViewById(R.id.selector_tagging_content_tv);
        contentTv.setText(RWrapper.getString(R.string.chat_burn_des));
        view.findViewById(R.id.dialog_selected_center_but).setOnClickListener(v -> {
            dismiss();
        });
        // setCancelable(false) ignores back presses and outside touches, so the center button is
        // the only way to close it.
        return new AlertDialog.Builder(getActivity(), R.style.SelectedTaggingDialogStyle).setView(view)
            .setCancelable(false)
            .create();
    }

    public static void showSelectedTaggingDialog(Activity activity, boolean isFriend) {
        // The same constant is passed for both arguments to read and later write the flag. A
        // non-friend call leaves it unset, so a later friend call can still show the dialog.
        boolean isShowBurnDialog = PreWrapper.getBoolean(IS_SHOW_CHAT_BURN_DIALOG, IS_SHOW_CHAT_BURN_DIALOG);
        if (!isShowBurnDialog) {
            if (isFriend) {
                FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
                dialogFragment = new ChatBurnDialog(activity);
                dialogFragment.show(fragmentTransaction, ChatBurnDialog.class.getName());
                PreWrapper.putBoolean(IS_SHOW_CHAT_BURN_DIALOG, IS_SHOW_CHAT_BURN_DIALOG, true);
            }
        }
    }
}
