/*
 * Hosts the album grid, a four-column RecyclerView that the presenter fills through the IGridView
 * callbacks. initViews builds the views and starts the first load when storage permissions are
 * granted. It also registers a MediaStore observer whose change events trigger debounced reloads.
 * Media arrive either as a whole new list (updateNewMedias, updateFolderMedias) or as selection
 * numbers merged into the current items (onMediaRefresh). setPresenter must run before initViews,
 * because the adapter and the first load both use the presenter.
 */
package com.galvafen.photo.album;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.views.CircularProgressBar;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.photo.R;
import com.galvafen.photo.media.LocalMedia;

import java.util.List;

public class AlbumGridFragment extends BaseFragment implements IAlbumGridContact.IGridView {
    private static final long RELOAD_RELAY = 1000;
    private static final String[] ALBUM_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static, so every instance shares it; observer callbacks and the delayed reload both run on
     * its looper.
     */
    private static Handler handler = new Handler();
    private RecyclerView recyclerView;
    private CircularProgressBar loadProgressBar;
    private TextView tvHint;
    private AlbumGridAdapter adapter;
    private IAlbumGridContact.Presenter presenter;
    private MediaContentObserver contentObserver;

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_album_grid;
    }

    @Override
    protected void initViews(View rootView) {
        loadProgressBar = rootView.findViewById(R.id.view_progressbar);
        tvHint = rootView.findViewById(R.id.tv_hint);
        recyclerView = rootView.findViewById(R.id.rv_photos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(2.0F), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With change animations off, cells do not cross-fade when notifyDataSetChanged redraws
        // the selection badges.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Preview always gets the adapter's current list, so it can page through the media shown
        // in the grid; the boolean from the thumbnail callback is not passed on.
        adapter = new AlbumGridAdapter(presenter, media -> presenter.handleCheckNum(media), (localMedia, isFirst) ->
                presenter.preview(localMedia, adapter.getData()));
        recyclerView.setAdapter(adapter);
        // Without permission nothing loads and the hint stays visible, but the observer is still
        // registered below, so a later media change can start a load.
        if (PermissionWrapper.checkPermissions(ALBUM_PERMISSIONS)) {
            presenter.loadLocalMedia();
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
        registerContentObserver();
    }

    /**
     * Posted only through handler, so removeCallbacks can cancel a pending reload.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.loadLocalMedia();
        }
    };

    private void registerContentObserver() {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = BaseApp.getInstance().getContentResolver();
        if (resolver != null) {
            contentObserver = new MediaContentObserver(handler);
            // debounce reloads while the media store changes
            contentObserver.setOnChangeAction(uri -> {
                // Each change cancels the pending reload and posts it again RELOAD_RELAY ms later,
                // so inserts arriving 200 ms apart lead to one reload 1000 ms after the last one.
                handler.removeCallbacks(reloadRunnable);
                handler.postDelayed(reloadRunnable, RELOAD_RELAY);
            });
            resolver.registerContentObserver(imageUri, false, contentObserver);
            resolver.registerContentObserver(videoUri, false, contentObserver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The pending reload is cancelled before the observer is unregistered, so no load starts
        // after the view is gone.
        super.onDestroyView();
        presenter.onDestroy();
        if (contentObserver != null) {
            handler.removeCallbacks(reloadRunnable);
            ContentResolver resolver = BaseApp.getInstance().getContentResolver();
            if (resolver != null) {
                resolver.unregisterContentObserver(contentObserver);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMediaRefresh(List<LocalMedia> medias) {
        // Copies the selection number from the given medias onto adapter items with the same path;
        // items with no match keep their old num. Each adapter item is compared with every given
        // media, so the cost grows with both list sizes.
        List<LocalMedia> datas = adapter.getData();
        for (LocalMedia data : datas) {
            for (LocalMedia item : medias) {
                if (TextUtils.equals(item.getPath(), data.getPath())) {
                    data.setNum(item.getNum());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateNewMedias(@NonNull List<LocalMedia> images) {
        // A load only gets here when it succeeded, so the permission hint is hidden.
        tvHint.setVisibility(View.GONE);
        adapter.setNewData(images);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void updateFolderMedias(List<LocalMedia> images) {
        // Unlike updateNewMedias, this leaves the hint visibility as it is.
        adapter.setNewData(images);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showLoading(boolean isShow) {
        loadProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(@NonNull IAlbumGridContact.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshAdapter() {
        // Redraws every cell, because one select or unselect changes the selection count that
        // decides the other cells' enabled state.
        adapter.notifyDataSetChanged();
    }


}
