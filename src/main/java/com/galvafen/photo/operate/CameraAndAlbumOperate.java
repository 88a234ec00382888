/*
 * Offers a bottom dialog with two choices, camera or album, and then starts the chosen
 * single-source operation through PhotoWrapper, reusing the same parameters and PhotoWrapper's
 * current uuid.
 */
package com.galvafen.photo.operate;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.R;

import java.util.ArrayList;
import java.util.List;

public class CameraAndAlbumOperate extends BaseOperate{
    @Override
    public int type() {
        return PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM;
    }

    @Override
    public void operate(@NonNull Activity activity, @NonNull PhotoOperateParam param) {
        showCameraAndAlbumDialog(activity,param);
    }

    /**
     * 弹出对话框选择：拍照or相册
     */
    private void showCameraAndAlbumDialog(Activity activity,PhotoOperateParam param) {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        // Each item supplies its label lazily; the object's identity is what the click handler
        // compares against.
        BottomDialogAdapter.Item photoItem = () -> RWrapper.getString(R.string.take_photo);
        BottomDialogAdapter.Item albumItem = () -> RWrapper.getString(R.string.album);

        list.add(photoItem);
        list.add(albumItem);

        BottomDialogAdapter adapter = new BottomDialogAdapter(activity, list);
        // The uuid returned by show identifies this dialog, so the click handler can dismiss
        // exactly this one.
        String uuid = DialogWrapper.Builder.with(activity).type(DialogWrapper.DialogType.TYPE_BOTTOM).adapter(adapter).show();
        // Each click dismisses the dialog first and then starts the next operation.
        adapter.setViewClickAction((o, view) -> {
            BottomDialogAdapter.Item item = (BottomDialogAdapter.Item) o;
            DialogWrapper.getInstance().dismiss(uuid);
            // Reference comparison: only the photo item leads to the camera; any other item leads
            // to the album.
            if (item == photoItem) {
              PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_CAMERA,activity,param,PhotoWrapper.getInstance().getUuid());
            } else {
                PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_ALBUM,activity,param,PhotoWrapper.getInstance().getUuid());
            }
        });
    }
}
