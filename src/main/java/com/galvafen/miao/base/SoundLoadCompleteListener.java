/*
 * SoundPool load callback that logs the stored sound id, sample id and status, then plays the
 * stored id if the load succeeded.
 */
package com.galvafen.miao.base;

import android.media.SoundPool;
import android.util.Log;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final int soundId;

    public SoundLoadCompleteListener(int soundId) {
        this.soundId = soundId;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        StringBuilder builder = new StringBuilder(" ");
        builder.append(this.soundId).append(", sampleId = ").append(sampleId).append(", status = ");
        Log.d("NotifyDialog", builder.append(status).toString());
        // Status 0 is success; play uses full left and right volume, priority 1, no loop and
        // normal rate.
        if (status == 0) {
            soundPool.play(this.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
