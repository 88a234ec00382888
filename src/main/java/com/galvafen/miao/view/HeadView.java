/*
 * Shows a user avatar with an optional status badge, or a combined group avatar. Single avatars
 * load through Glide with a circle crop, resized to size pixels (52dp by default), and fall back
 * to the default drawable on error. Group avatars take up to four non-empty URLs, turn each into a
 * sized thumbnail unless it already is one, and CombineBitmap merges them with DingLayoutManager
 * into imvHead. The badge comes from a stored preference, the circle icon, or a given URL, or is
 * hidden.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.helper.Builder;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.CircleImageView;
import com.galvafen.views.GlideApp;
import com.galvafen.views.GlideRequest;
import com.galvafen.mini.api.business.account.NowConditionService;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 用户头像
 */
public class HeadView extends ConstraintLayout {

    private CircleImageView imvHead;
    private ImageView imvStatus;
    /**
     * Pixel edge used for Glide's override, for the sized thumbnail URLs and for the combined
     * bitmap; it is read at each load, so setSize only affects later calls.
     */
    private int size;

    private static final float DEFAULT_HEDA_SIZE = 52f;

    private OnProgressListener progressListener = null;

    private Context mContext;

    public ImageView getImvHead() {
        return imvHead;
    }

    /**
     * The avatar load matches showUi(url). The badge URL is read from PreWrapper with
     * SP_NOW_CONDITION_KEY passed as both key and fallback, and is loaded without resizing.
     */
    public void showSelfUI(String url,boolean isShowCondition){
        GlideApp.with(mContext).load(url).circleCrop()
                .override(size).error(R.drawable.icon_default_avatar_title)
                .into(imvHead);

        if (!isShowCondition){
            imvStatus.setVisibility(GONE);
        }else {
            imvStatus.setVisibility(VISIBLE);
            GlideApp.with(mContext).
                    load(PreWrapper.getString(NowConditionService.getInstance().SP_NOW_CONDITION_KEY, NowConditionService.getInstance().SP_NOW_CONDITION_KEY))
                    .into(imvStatus);
        }

    }

    public HeadView(Context context) {
        this(context,null);
    }


    public HeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        size = DensityUtil.dp2px(DEFAULT_HEDA_SIZE);
        inflate(context, R.layout.view_user_head, this);
        imvHead = findViewById(R.id.iv_head);
        imvStatus = findViewById(R.id.iv_status);
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 设置进度
     */
    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 显示群聊 聊天组合图
     */
    public void showGroupHeader(String... imgs) {
        // Empty entries are skipped, and the count check after each element stops at four. With
        // six URLs where the second is empty, the first, third, fourth and fifth are used.
        List<String> viewIds = new ArrayList<>();
        for (String img : imgs) {
            if (!TextUtils.isEmpty(img)) {
                // Thumbnail URLs are used as they are; all others are rewritten to a size-by-size
                // variant.
                if (AliOssTokenInfo.isThumbUrl(img)) {
                    viewIds.add(img);
                } else {
                    viewIds.add(AliOssTokenInfo.generateSizeUrl(img, size, size));
                }
            }

            if (viewIds.size() == 4) {
                break;
            }
        }

        // With no usable URL it falls back to the default drawable, loaded without circle crop or
        // override.
        if (viewIds.isEmpty()){
            GlideApp.with(mContext).load(R.drawable.icon_default_avatar_title).into(imvHead);
        }else {
            String[] img = viewIds.toArray(new String[viewIds.size()]);
            Builder builder = CombineBitmap.init(getContext())
                    .setLayoutManager(new DingLayoutManager()).setSize(size).setGap(DensityUtil.dp2px(1f))
                    .setGapColor(Color.WHITE).setPlaceholder(RWrapper.getColor(R.color.gray_bg)).setUrls(img).setImageView(imvHead);
            // The listener is only attached to combined builds, so it must be set before this
            // call.
            if (progressListener != null) {
                builder.setOnProgressListener(progressListener);
            }
            builder.build();
        }
    }

    public void showGroupHeader(Bitmap bitmap) {
        // A null bitmap leaves whatever imvHead already shows.
        if (bitmap != null) {
            imvHead.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示头像
     */
    public void showUi(String url) {
        GlideApp.with(mContext).load(url).circleCrop()
                .override(size).error(R.drawable.icon_default_avatar_title)
                .into(imvHead);
    }

    public void showUi(int resId) {
        GlideApp.with(mContext).load(resId).circleCrop()
                .override(size).error(R.drawable.icon_default_avatar_title)
                .into(imvHead);
    }

    public void showUi(String url,String statusUrl,Integer userCircle) {
        GlideApp.with(mContext).load(url).circleCrop()
                .override(size).error(R.drawable.icon_default_avatar_title)
                .into(imvHead);
        showStatus(statusUrl, userCircle);
    }

    public void showStatus(String statusUrl,Integer userCircle){
        GlideRequest<Drawable> load = GlideApp.with(mContext).load(statusUrl);
        // A userCircle of 1 wins over statusUrl, even an empty one, and shows the circle icon;
        // otherwise an empty URL hides the badge.
        if (Objects.equals(userCircle, 1)) {
            load = GlideApp.with(mContext).load(R.drawable.icon_circle_status);
        } else if(TextUtils.isEmpty(statusUrl)){
            imvStatus.setVisibility(GONE);
            return;
        }
        imvStatus.setVisibility(VISIBLE);
        load.into(imvStatus);
    }

    /**
     * Only the avatar's Glide request is cleared; the status badge keeps its image.
     */
    public void recycled() {
        GlideApp.with(getContext()).clear(imvHead);
    }
}
