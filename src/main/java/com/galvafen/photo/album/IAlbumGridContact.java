/*
 * Contract between the album grid's presenter and view. The view wires callbacks into the
 * Presenter for loaded folders, selection changes, a finished result and a failure carrying an
 * Integer and a String. It then drives it through loadLocalMedia, check, preview and lifecycle
 * calls. The presenter in turn pushes loading state, refreshes and new or folder medias back
 * through IGridView.
 */
package com.galvafen.photo.album;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;

import java.util.List;

public interface IAlbumGridContact {
    interface Presenter extends IPresenter {
        void setOnLoadMediaFolderAction(OnNextAction<List<LocalMediaFolder>> action);

        void setOnSelectedMediaChangeAction(OnNextAction<List<LocalMedia>> action);

        void setOnHandleFinishAction(OnNextAction<List<LocalMedia>> action);

        void setOnHandleFailAction(OnNextAction2<Integer, String> action);

        void loadLocalMedia();

        void handleCheckNum(LocalMedia media);

        void updateFolderMedias(List<LocalMedia> medias);

        void preview(LocalMedia media, List<LocalMedia> medias);

        boolean isValidStatus(LocalMedia media);

        /**
         * Exposes the shared PhotoOperateParam whose limits and type lock the selection logic
         * reads and writes.
         */
        PhotoOperateParam operateParam();

        /**
         * Forwarded from the host so the presenter can consume results of screens it starts, such
         * as preview.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy();

        void onStop();

    }

    interface IGridView extends IView<Presenter> {
        Activity getActivity();

        void showLoading(boolean isLoading);

        void refreshAdapter();

        void updateNewMedias(@NonNull List<LocalMedia> newMedias);

        void updateFolderMedias(List<LocalMedia> folders);

        void onMediaRefresh(List<LocalMedia> medias);
    }
}
