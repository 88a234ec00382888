/*
 * Bridges PhotoWrapper's three-argument callback to the activity: each result is passed unchanged
 * to onLocalMediaSelected, which filters it by type and uuid.
 */
package com.galvafen.miao.happy;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.photo.media.LocalMedia;

import java.util.List;

final class PublishWorryObserver implements OnNextAction3<Integer, List<LocalMedia>, String> {

    private final PublishWorryActivity activity;

    PublishWorryObserver(PublishWorryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Integer type, List<LocalMedia> medias, String uuid) {
        activity.onLocalMediaSelected(type, medias, uuid);
    }

}
