/*
 * Backs the picture preview screen with three jobs: favoriting or unfavoriting an image on the
 * server, answering whether an image is already favorited, and downloading an image into the
 * public gallery. Favorite state lives in a local table reached through CollectionPicDBUtils and
 * keyed by object id. collectionImage writes a row carrying the server-issued id,
 * cancelCollectionImage needs that id to build its delete request, and checkCollection only reads
 * the table. Both network calls post EventCollectionPicUpdate so other screens can refresh. Saving
 * has Glide decode the URL into a Bitmap, writes it as a JPEG, then asks the media scanner to
 * index the file.
 */
package com.galvafen.miao.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.api.business.account.PicCollect;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.event.me.EventCollectionPicUpdate;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.CollectionPicDBUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class PicPreviewController {

    /**
     * Owning screen, used as the Api.load context, the Glide lifecycle owner and the sender of the
     * media scan broadcast.
     */
    private PicPreviewActivity activity;

    public PicPreviewController(PicPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends a favorite request built from the image's object id and size, and ignores an object
     * without an id. Of the three callbacks, the first shows a toast and posts an added event, the
     * second stores the local row, and the third reports failure.
     */
    public void collectionImage(WorkObj workObj) {
        if (workObj == null || workObj.getObjectId() == null)
            return;
        PicCollect.Request request = new PicCollect.Request();
        request.type = PicCollect.COLLECT_TYPE_IMAGE;
        request.width = workObj.getWidth();
        request.high = workObj.getHigh();
        request.objectId = workObj.getObjectId();
        Api.load(activity, Api.api(IUserApi.class, request).picCollect(request),
                (PicCollect.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_suc));
                        // The posted record is read back from the local table, so it reflects
                        // whatever row exists for this id when this callback runs.
                        CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(workObj.getObjectId());
                        EventBus.getDefault().post(new EventCollectionPicUpdate(collectionPicInfo, true));
                    }
                },
                (PicCollect.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        CollectionPicInfo collectionPicInfo = new CollectionPicInfo();
                        collectionPicInfo.setTimestamp(System.currentTimeMillis());
                        collectionPicInfo.setObjectId(request.objectId);
                        // The response content is the server's favorite id; it is kept because
                        // cancelCollectionImage sends it, not the object id, to delete.
                        collectionPicInfo.setId(response.getContent());
                        collectionPicInfo.setType(request.type);
                        collectionPicInfo.setHigh(request.high);
                        collectionPicInfo.setWidth(request.width);
                        CollectionPicDBUtils.saveCollectionPicInfo(collectionPicInfo);
                    }
                },
                (code, msg) -> {
                    // Prefer the server's message, and fall back to the generic failure text when
                    // it is null or empty.
                    if (!TextUtils.isEmpty(msg))
                        ToastWrapper.showToast(msg);
                    else
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_fail));
                });
    }

    /**
     * Unfavorites only images that have a local row with a server id; anything else returns
     * without a request, so a favorite whose row is absent cannot be removed here.
     */
    public void cancelCollectionImage(WorkObj workObj) {
        if (workObj == null || workObj.getObjectId() == null)
            return;
        CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(workObj.getObjectId());
        if (collectionPicInfo == null || collectionPicInfo.getId() == null)
            return;
        CancelCollect.Request request = new CancelCollect.Request();
        // The delete API takes a list of ids; here it always holds exactly one.
        request.ids = new ArrayList<>(Collections.singletonList(collectionPicInfo.getId()));
        Api.load(activity, Api.api(IUserApi.class, request).picCollectDelete(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_suc));
                        EventBus.getDefault().post(new EventCollectionPicUpdate(collectionPicInfo, false));
                    }
                },
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        // The local row is removed only when the status check passes, which keeps
                        // checkCollection in step with the server.
                        CollectionPicDBUtils.deleteCollectionPicInfo(collectionPicInfo);
                    }
                },
                (code, msg) -> {
                    if (!TextUtils.isEmpty(msg))
                        ToastWrapper.showToast(msg);
                    else
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_fail));
                });
    }

    /**
     * Answers from the local table alone, with no network call; a null or empty id is reported as
     * not favorited.
     */
    public boolean checkCollection(String objId) {
        if (TextUtils.isEmpty(objId))
            return false;
        boolean collected = false;
        CollectionPicInfo collectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoByObjectId(objId);
        if (collectionPicInfo != null)
            collected = true;
        return collected;
    }

    public void savePhoto(String photoUrl) {

        // Decoding runs asynchronously, and saving starts only once Glide delivers the bitmap, so
        // nothing is written if loading never succeeds.
        Glide.with(activity).asBitmap().load(photoUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveImage(resource);
            }
        });
    }

    private void saveImage(Bitmap image) {
        String savedImagePath = null;
        // Names files down_ plus the current time in milliseconds, so two saves in the same
        // millisecond would share a name.
        String imageFileName = "down_" + System.currentTimeMillis() + ".jpg";
        // The target folder is Pictures/DCIM/miao under the public external storage root and is
        // created on first use; a failed mkdirs skips both the write and the toast.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "DCIM" + File.separator + "miao");
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream outputStream = new FileOutputStream(imageFile);
                // Writes JPEG at quality 100, the highest the encoder accepts.
                image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Add the image to the system gallery
            galleryAddPic(savedImagePath);

            ToastWrapper.showToast(RWrapper.getString(R.string.collection_save_to_phone_suc));
        }
    }

    /**
     * Broadcasts a file URI to the media scanner so the new picture appears in gallery apps
     * without waiting for a rescan.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File imageFile = new File(imagePath);
        Uri contentUri = Uri.fromFile(imageFile);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }
}
