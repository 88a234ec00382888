/*
 * Shows a non-cancelable dialog telling the user that a Story's visibility has been restricted,
 * and closes the hosting activity when its button is tapped. The message depends on an integer
 * type read back from the fragment arguments in onCreateDialog.
 */
package com.galvafen.miao.view;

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

/**
 * Takes arguments through its constructor and keeps the type in the fragment arguments, so it is
 * restored if the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class StoryPermissionDialog extends DialogFragment {

    private TextView contentTv;
    /**
     * Holds the instance most recently shown by showSelectedTaggingDialog.
     */
    private static StoryPermissionDialog dialogFragment;
    private View view;
    private int type = -1;
    private Activity activity;

    public StoryPermissionDialog() {
    }

    @SuppressLint("ValidFragment")
    public StoryPermissionDialog(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.dialog_story_permission_layout, null);
        contentTv = view.findViewById(R.id.selector_tagging_content_tv);
        // Reading from the arguments rather than the field also covers instances rebuilt through
        // the no-argument constructor, where the field is still -1.
        type = getArguments() != null ? getArguments().getInt("type", -1) : -1;
        String content = "";
        // Only types 1 and 2 have a message; any other value, including the -1 default, leaves the
        // text empty.
        switch (type) {
            case 1:
                content = "本条Story已设为「仅好友可见」";
                break;
            case 2:
                content = "本条Story已设为「仅自己可见」";
                break;
        }
        contentTv.setText(content);
        view.findViewById(R.id.dialog_selected_center_but).setOnClickListener((v) -> {
            dismiss();
            // Finishes the activity hosting the dialog as well as the dialog itself.
            getActivity().finish();
        });
        setCancelable(false);
        return new AlertDialog.Builder(getActivity(), R.style.SelectedTaggingDialogStyle).setView(view).setCancelable(false).create();
    }

    public static void showSelectedTaggingDialog(Activity activity, int type) {
        FragmentTransaction mFragTransaction = activity.getFragmentManager().beginTransaction();
        dialogFragment = new StoryPermissionDialog(activity, type);
        dialogFragment.show(mFragTransaction, StoryPermissionDialog.class.getName());
    }
}
