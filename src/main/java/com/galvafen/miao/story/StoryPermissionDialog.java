/*
 * Shows a dialog built from the story permission layout that the back key and outside taps cannot
 * close, so only its centre button dismisses it. showSelectedTaggingDialog creates a new fragment
 * and shows it through a transaction on the activity's framework fragment manager.
 */
package com.galvafen.miao.story;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.galvafen.miao.R;

@Deprecated
public class StoryPermissionDialog extends DialogFragment {

    /**
     * Holds the instance most recently created by showSelectedTaggingDialog, replaced on each
     * call.
     */
    private static StoryPermissionDialog dialogFragment;

    private View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.dialog_story_permission_layout, null);


        view.findViewById(R.id.dialog_selected_center_but).setOnClickListener(v -> dismiss());

        // Cancelable is turned off on both the fragment and the AlertDialog, so the button
        // listener above is the only way to close it.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity(), R.style.SelectedTaggingDialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
    }


    public static void showSelectedTaggingDialog(Activity activity) {

        // 用事务来动态加载的
        FragmentTransaction mFragTransaction = activity.getFragmentManager().beginTransaction();
        dialogFragment = new StoryPermissionDialog();
        dialogFragment.show(mFragTransaction, StoryPermissionDialog.class.getName());

    }
}
