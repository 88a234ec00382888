/*
 * Binds each LocalMedia in the album grid to one cell, which holds a thumbnail, a duration label
 * for timed media and a selection badge. On every bind the presenter's isValidStatus decides
 * whether the cell can be used. A usable cell sends badge taps to onCheckAction and thumbnail taps
 * to onClickAction. Other cells are dimmed and lose both listeners. The adapter keeps no selection
 * state and reads the badge number from each item's getNum.
 */
package com.galvafen.photo.album;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.photo.R;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.PictureMimeType;

public class AlbumGridAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private IAlbumGridContact.Presenter presenter;
    private OnNextAction2<LocalMedia, Boolean> onClickAction;
    private OnNextAction<LocalMedia> onCheckAction;

    /**
     * The thumbnail callback is checked for null before each call.
     */
    public AlbumGridAdapter(IAlbumGridContact.Presenter presenter, OnNextAction<LocalMedia> onCheckAction , OnNextAction2<LocalMedia, Boolean> onClickAction) {
        super(R.layout.item_album);
        this.presenter = presenter;
        this.onCheckAction = onCheckAction;
        this.onClickAction = onClickAction;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocalMedia item) {
        ImageView imvPicture = helper.getView(R.id.imv_picture);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        FrameLayout checkNumLayout = helper.getView(R.id.layout_checked_num);
        TextView tvCheckedNum = helper.getView(R.id.tv_checked_num);

        // Thumbnails are decoded at 160 by 160 pixels and center-cropped, so large originals are
        // never loaded at full size.
        GlideApp.with(BaseApp.getInstance())
                .asBitmap()
                .override(160, 160)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .load(item.getPath())
                .into(imvPicture);

        int mediaMimeType = PictureMimeType.getPictureType(item.getPictureType());
        // media types that have a playback duration
        if (mediaMimeType == 2 || mediaMimeType == 3) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(TimeUtils.timeParse(item.getDuration()));
        } else {
            tvDuration.setVisibility(View.GONE);
        }

        // Cells are recycled, so each branch sets the overlay, the badge visibility and both
        // listeners, and nothing from an earlier item carries over.
        if (presenter.isValidStatus(item)) {
            imvPicture.setColorFilter(RWrapper.getColor(R.color.image_overlay_normal),
                    android.graphics.PorterDuff.Mode.SRC_ATOP);
            checkNumLayout.setVisibility(View.VISIBLE);
            // A positive num is the item's place in the selection, so the third picked item shows
            // 3; zero or less shows an empty badge with the unselect background.
            if (item.getNum() > 0) {
                tvCheckedNum.setBackgroundResource(R.drawable.shape_selected);
                tvCheckedNum.setText(String.valueOf(item.getNum()));
            } else {
                tvCheckedNum.setBackgroundResource(R.drawable.shape_unselect);
                tvCheckedNum.setText("");
            }
            checkNumLayout.setOnClickListener(v -> ActionUtils.next(onCheckAction, item));
            imvPicture.setOnClickListener(v -> {
                if (onClickAction != null) {
                    // The second argument is true only when this item holds number 1 in the
                    // selection.
                    onClickAction.onNext(item, item.getNum() == 1);
                }
            });
        } else {
            imvPicture.setColorFilter(RWrapper.getColor(R.color.image_overlay_disable),
                    android.graphics.PorterDuff.Mode.SRC_ATOP);
            checkNumLayout.setVisibility(View.GONE);
            checkNumLayout.setOnClickListener(null);
            imvPicture.setOnClickListener(null);
        }
    }
}
