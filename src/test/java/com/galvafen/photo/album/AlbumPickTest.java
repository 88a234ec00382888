package com.galvafen.photo.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.galvafen.miao.StandInApp;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.R;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.preview.PreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AlbumPickTest {

    /** The media store as the album reads it: two photos on the device. */
    public static class Photos extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE});
            for (File file : files) {
                cursor.addRow(new Object[]{file.getAbsolutePath(), "image/png", 8, 8, file.length()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksAPhotoFromTheAlbumAndPreviewsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<List<LocalMedia>> picked = new ArrayList<>();
        AlbumActivity album = openAlbum(picked, "a.png", "b.png");
        RecyclerView grid = album.findViewById(R.id.rv_photos);

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_checked_num).performClick();
        TextView next = album.getSupportActionBar().getCustomView().findViewById(R.id.tv_right);
        assertEquals("Next (1)", next.getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals(Photos.files.get(1).getAbsolutePath(), picked.get(0).get(0).getPath());

        PhotoOperateParam previewParam = new PhotoOperateParam();
        previewParam.previewPaths = new ArrayList<>();
        previewParam.previewPaths.add(Photos.files.get(0).getAbsolutePath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra(PhotoWrapper.KEY_PARAM, previewParam)).setup().get();
        ViewPager pager = preview.findViewById(R.id.img_viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, pager.getChildCount());
    }

    /** A photo is taken while the album is open: the album reloads and the picked photo stays picked. */
    @Test
    public void thePickedPhotoStaysPickedWhenTheAlbumReloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<List<LocalMedia>> picked = new ArrayList<>();
        AlbumActivity album = openAlbum(picked, "d.png", "e.png");
        RecyclerView grid = album.findViewById(R.id.rv_photos);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_checked_num).performClick();

        Photos.files.add(png("f.png"));
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        album.getSupportActionBar().getCustomView().findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals(1, picked.get(0).size());
        assertEquals(Photos.files.get(1).getAbsolutePath(), picked.get(0).get(0).getPath());
    }

    @After
    public void closeTheAlbum() {
        Photos.files.clear();
        AlbumManager.getInstance().onDestroy();
    }

    /** The user leaves the preview for another app and comes back: the photo is still shown. */
    @Test
    public void thePreviewStillShowsItsPhotoAfterComingBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = png("c.png");
        PhotoOperateParam param = new PhotoOperateParam();
        param.previewPaths = new ArrayList<>();
        param.previewPaths.add(file.getAbsolutePath());
        ActivityController<PreviewActivity> preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra(PhotoWrapper.KEY_PARAM, param)).setup();
        preview.pause().stop().restart().start().resume();
        ViewPager pager = preview.get().findViewById(R.id.img_viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, pager.getChildCount());
    }

    /** Writes an 8x8 PNG into the app's files. */
    static File png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Puts two photos on the device and opens the album on them; what "Next" hands on goes to picked. */
    static AlbumActivity openAlbum(List<List<LocalMedia>> picked, String first, String second) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Photos.files.add(png(first));
        Photos.files.add(png(second));
        ShadowContentResolver.registerProviderInternal("media", new Photos());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoWrapper.getInstance().registerObserver((type, medias, uuid) -> picked.add(medias));
        PhotoOperateParam param = new PhotoOperateParam();
        param.maxNum = 9;
        param.mimeType = 1;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(app, AlbumActivity.class).putExtra(PhotoWrapper.KEY_PARAM, param)).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_photos);
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        return album;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
