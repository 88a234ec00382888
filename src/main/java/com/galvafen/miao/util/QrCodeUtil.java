/*
 * Checks on a background thread whether any selected image holds a QR or Data Matrix code, and
 * reports the answer to the callback on the main thread. Items of the circle voice picture type
 * are skipped, and so are files that cannot be decoded. A null or empty list answers false at
 * once, without starting the background work. The callback gets one value: the scan result, or
 * false if the work throws.
 */
package com.galvafen.miao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.photo.media.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * 二维码识别
 */
public class QrCodeUtil {

    //检测二维码
    public static void detectionQrCode(List<LocalMedia> pictureSelectorSelectList, Context context, OnNextAction<Boolean> isHaveQrCode) {
        if (pictureSelectorSelectList != null && pictureSelectorSelectList.size() > 0) {
            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                        boolean isHave = false;
                        for (int i = 0; i < pictureSelectorSelectList.size(); i++) {
                            if (!Objects.equals(pictureSelectorSelectList.get(i).getPictureType(), CircleContact.CIRCLE_TYPE_VOICE)) {
                                String path = pictureSelectorSelectList.get(i).getPath();
                                // decodeFile returns null for an unreadable path; such an image
                                // is skipped so the remaining images are still scanned.
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                if (bitmap == null) {
                                    continue;
                                }
                                // Photo mode scans a still image rather than camera frames; only
                                // QR and Data Matrix are requested, so other barcode formats count
                                // as no code.
                                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                                        .setPhotoMode(true)
                                        .create();
                                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(context, bitmap, options);
                                // Each bitmap is recycled right after its scan, so only one
                                // decoded image is held at a time.
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                if (hmsScans != null && hmsScans.length > 0) {
                                    isHave = true;
                                    // Stops at the first image with any result; with three images
                                    // and a code in the second, the third is never decoded.
                                    break;
                                }
                            }
                        }

                        // The emitter never calls onComplete, so only onNext or onError reaches
                        // the observer.
                        emitter.onNext(isHave);
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean hasCode) {
                            isHaveQrCode.onNext(hasCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An exception thrown while decoding or scanning arrives here and is
                            // reported as no code found.
                            isHaveQrCode.onNext(false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            isHaveQrCode.onNext(false);
        }
    }
}
