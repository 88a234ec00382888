/*
 * Shows one picture of a WorkObj inside a size-capped box and routes taps on it. The constructor
 * inflates the layout and sets a long-press hook and a gesture detector. refresh then sizes the
 * image view from the object's width and height, picks a resized remote URL when the picture is
 * small enough, and loads it through one of five Glide paths. A confirmed single tap opens the
 * preview screen for the last refreshed object, and a double tap calls the double-click hook.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.GlideOssThumbUrl;
import com.galvafen.mini.info.circle.PicOperateParam;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.media.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmoticonsView extends FrameLayout {
    private static final String TAG = DynamicImageView.class.getName();
    private ImageView imageView;

    /**
     * Set only by refresh; onClick wraps it in a one-item list for the preview.
     */
    private WorkObj workObj;

    private OnNextAction<View> onLongPressedAction;

    private OnNextAction<View> onDoubleClickAction;

    /**
     * Length in pixels of the box's long edge, set in the constructor from 120 dp and used by
     * refresh for both orientations.
     */
    private int defaultMaxWidth = 0;

    public void setOnLongPressedAction(OnNextAction<View> onLongPressedAction) {
        this.onLongPressedAction = onLongPressedAction;
    }

    public void setOnDoubleClickAction(OnNextAction<View> onDoubleClickAction) {
        this.onDoubleClickAction = onDoubleClickAction;
    }

    public EmoticonsView(Context context) {
        this(context, null);
    }

    public EmoticonsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_emoticons, this);
        imageView = findViewById(R.id.iv);
        defaultMaxWidth = DensityUtil.dp2px(120);
        // Returns true only when a hook is set, so the long press is consumed then and otherwise
        // left to the default handling.
        imageView.setOnLongClickListener(v -> {
            if (onLongPressedAction != null) {
                onLongPressedAction.onNext(v);
                return true;
            }
            return false;
        });
        initEvent();
    }

    private void initEvent() {
        // Touch events go to a GestureDetector so single and double taps are told apart:
        // onSingleTapConfirmed fires only after the double-tap timeout passes with no second tap,
        // so a double tap does not also open the preview.
        imageView.setOnTouchListener(new OnTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onClick(imageView);
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (onDoubleClickAction != null) {
                        onDoubleClickAction.onNext(imageView);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return super.onDoubleTapEvent(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Binds picObj, sizes the box and loads the picture; picObj must be non-null because its width
     * is read first. show3TxtRight aligns the image to the end of the box instead of the start.
     * The resized URL, or null when the picture is too large, is written back as picObj's
     * thumbnail URL, so the caller's object is changed.
     */
    public void refresh(WorkObj picObj, boolean show3TxtRight, int scaleType) {
        imageView.setVisibility(View.VISIBLE);
        this.workObj = picObj;
        // Null dimensions default to 1, so a picture with no size data is treated as square.
        int w = picObj.getWidth() == null ? 1 : picObj.getWidth(), h = picObj.getHigh() == null ? 1 : picObj.getHigh();
        int maxWidth, maxHeight;
        // Integer division truncates here. A zero width counts as unknown and gives a square
        // box, like the later zero check.
        if (w == 0) w = h = 1;
        // Landscape or square: the width is capped at defaultMaxWidth and the height keeps the
        // ratio. With defaultMaxWidth 360 and a 1000x500 picture, maxHeight is 360*500/1000 = 180.
        maxHeight = defaultMaxWidth * h / w;
        maxWidth = defaultMaxWidth;
        // Portrait flips this: for 500x1000 the height is 360 and maxWidth is 360*500/1000 = 180.
        if (h > w) {
            maxHeight = defaultMaxWidth;
            maxWidth = defaultMaxWidth * w / h;
        }
        // Only the height is written to the layout params; the width limit reaches Glide through
        // override below.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = maxHeight;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(show3TxtRight ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_START);

        String oriUrl = picObj == null ? "" : picObj.getObjectUrl();
        String url = oriUrl == null ? "" : oriUrl;

        // The OSS resize URL is requested only when w*h is below this pixel count. Above it, the
        // thumbnail URL is cleared and url stays the original object URL.
        if (h * w < 20971520) {
            url = AliOssTokenInfo.generateSizeUrl(oriUrl, maxWidth, maxHeight);
            picObj.setThumbnailUrl(url);
        } else {
            picObj.setThumbnailUrl(null);
            LogWrapper.e(TAG, "<<< 图片尺寸过大，不能使用ali缩略图 >>> w=" + w + " , h=" + h + "");
        }
        String cacheUrl = url;

        // A zero height still gets here after the earlier width check; resetting both to 1 keeps
        // the division below from being by zero.
        if (w * h == 0) {
            w = h = 1;
        }
        // The thumbnail fraction is the box area over the source area, clamped to 0.2..1. For
        // 360x180 against 1000x500 it is 64800/500000, about 0.13, which is raised to 0.2. An
        // unknown 1x1 size gives a large value that is cut to 1.
        float sizeMultiplier = 1f * maxWidth * maxHeight / (w * h);
        if (sizeMultiplier > 1f) sizeMultiplier = 1f;
        if (sizeMultiplier < 0.2) sizeMultiplier = 0.2f;
        String path = picObj.getObjectPath();
        Drawable holderDrawable = RWrapper.getDrawable(R.color.gray);
        // A local file at the object path wins over any URL, so a picture still on the device is
        // shown without a network load.
        boolean localFile = !TextUtils.isEmpty(path) && FileUtil.checkFileExist(path);
        if (localFile) {
            GlideApp.with(getContext())
                    .load(new File(path))
                    .override(maxWidth, maxHeight)
                    .placeholder(holderDrawable)
                    .error(R.drawable.icon_damage_image)
                    .into(imageView);
        } else if (TextUtils.isEmpty(cacheUrl)) {
            // With no usable URL, the damage icon is loaded as the picture itself.
            GlideApp.with(getContext())
                    .load(R.drawable.icon_damage_image)
                    .override(maxWidth, maxHeight)
                    .placeholder(holderDrawable)
                    .error(R.drawable.icon_damage_image)
                    .into(imageView);
        } else if (!TextUtils.isEmpty(cacheUrl)
                && !cacheUrl.startsWith("http") && !cacheUrl.startsWith("https")) {
            // A cacheUrl not starting with http is read as a file path. A missing file is only
            // logged; Glide still runs and falls back to the error image. Memory and disk caching
            // are off so each load reads the file again.
            if (!FileUtil.isFileExists(cacheUrl)) {
                LogWrapper.e(TAG, String.format("%s not exist!", cacheUrl));
            }
            GlideApp.with(getContext())
                    .load(new File(cacheUrl))
                    .override(maxWidth, maxHeight)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(holderDrawable)
                    .error(R.drawable.icon_damage_image).into(imageView);
        } else if (PictureMimeType.isImageGif(cacheUrl)) {
            // For a GIF the original URL is loaded so it can animate, and a request for the
            // resized URL serves as its thumbnail.
            GlideApp.with(getContext())
                    .load(oriUrl)
                    .thumbnail(GlideApp.with(getContext()).load(cacheUrl))
                    .override(maxWidth, maxHeight)
                    .error(holderDrawable)
                    .placeholder(holderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            // Other remote pictures load the resized URL wrapped in GlideOssThumbUrl, with a
            // thumbnail at sizeMultiplier of the target size; dontAnimate shows the result without
            // a crossfade.
            GlideApp.with(getContext())
                    .load(new GlideOssThumbUrl(cacheUrl))
                    .thumbnail(sizeMultiplier) //0-1
                    .override(maxWidth, maxHeight)
                    .error(holderDrawable)
                    .placeholder(holderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(imageView);
        }
    }

    /**
     * Opens the preview screen at index 0 with the single bound object. The view's context must be
     * an Activity because it is cast directly.
     */
    public void onClick(View v) {
        PicOperateParam picOperateParam = new PicOperateParam();
        picOperateParam.previewIndex = 0;
        List<WorkObj> workObjLst = new ArrayList<>();
        workObjLst.add(workObj);
        picOperateParam.previewObj = workObjLst;
        PicPreviewActivity.jump((Activity) getContext(), picOperateParam, -1);
    }
}
