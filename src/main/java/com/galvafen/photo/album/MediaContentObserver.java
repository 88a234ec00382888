/*
 * Watches a content URI through Android's ContentObserver, logging each change and passing its URI
 * to the optional change action. Calls arrive on the Handler given to the constructor.
 */
package com.galvafen.photo.album;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

public class MediaContentObserver extends ContentObserver {
    private static final String TAG = MediaContentObserver.class.getName();
    private OnNextAction<Uri> onChangeAction;

    public MediaContentObserver(Handler handler) {
        super(handler);
    }

    public void setOnChangeAction(OnNextAction<Uri> onChangeAction) {
        this.onChangeAction = onChangeAction;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        LogWrapper.i(TAG, "===onChange " + selfChange + " , uri:" + uri);
        ActionUtils.next(onChangeAction, uri);
    }
}
