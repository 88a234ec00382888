package com.galvafen.miao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.galvafen.miao.StandInApp;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.media.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MeidaUtilsTest {

    /** Two pictures are picked and the first is deleted before sending: both are still handed on. */
    @Test
    public void aPictureThatCannotBeReadDoesNotDropTheOthers() throws Exception {
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.png");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<WorkObj> works = MeidaUtils.transferLocalMedia2WorkObj(List.of(picture(gone), picture(kept)));
        assertEquals(2, works.size());
        assertEquals(gone.getPath(), works.get(0).getObjectUrl());
        assertEquals(kept.getPath(), works.get(1).getObjectUrl());
        assertNotNull(works.get(1).getImgMd5());
    }

    private static LocalMedia picture(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setPictureType("image/png");
        media.setWidth(90);
        media.setHeight(160);
        return media;
    }
}
