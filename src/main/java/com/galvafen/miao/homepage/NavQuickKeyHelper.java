/*
 * Shows a quick-key panel as the custom view of a dialog and makes the panel's cancel callback
 * close that same dialog. show() returns the dialog's uuid, which the callback captures. setData
 * runs only after show, so the dialog is already on screen before the panel gets its conversation
 * and list position.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;

import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.message.ConversationInfo;

public class NavQuickKeyHelper {
    // 显示QuickKeyDialog，自动处理点击事件
    public static void showQuickKeyDialog(Activity context, ConversationInfo conversationInfo, int navListPosition){
        NavQuickKeyView navQuickKeyView = new NavQuickKeyView(context);
        String uuid = DialogWrapper.Builder.with(context)
                .type(6)
                .customView(navQuickKeyView)
                .onDismissAction(aBoolean -> {})
                .show();
        // The success flag is ignored, so any cancel from the panel dismisses this dialog by its
        // uuid.
        navQuickKeyView.setData(conversationInfo, (success) ->
                DialogWrapper.getInstance().dismiss(uuid), navListPosition);
    }


    //quick group
    public static void showQuickKeyGroupDialog(Activity context, ConversationInfo conversationInfo, int navListPosition){
        // Same sequence as above; only the view class differs.
        NavQuickKeyViewGroup navQuickKeyView = new NavQuickKeyViewGroup(context);
        String uuid = DialogWrapper.Builder.with(context)
                .type(6)
                .customView(navQuickKeyView)
                .onDismissAction(aBoolean -> {})
                .show();
        navQuickKeyView.setData(conversationInfo, (success) ->
                DialogWrapper.getInstance().dismiss(uuid), navListPosition);
    }
}
