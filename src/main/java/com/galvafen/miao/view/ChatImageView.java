/*
 * Lays out up to four chat images inside a frame in fixed grid patterns, loads each one with Glide
 * and opens a full-screen preview on tap. refresh trims the list to four items, hides the
 * children, then shows and sizes one ImageView per item from the calculate methods; renderer then
 * picks a load source for each item. onMeasure rebuilds the rects list from the measured width,
 * and onLayout places each visible child by that list, so items drives sizing, measuring and
 * layout alike. A tap either goes to the click action or appends watermark parameters to the URLs,
 * preloads them and starts the preview activity.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.WeakHandler;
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

/**
 * desc:聊天界面九宫格显示图片
 */

public class ChatImageView extends FrameLayout {
    private static final String TAG = ChatImageView.class.getName();

    /**
     * Pixel width and height of one grid cell; the calculate methods return these in item order.
     */
    private class Size {
        int width;
        int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Last sizes taken from onMeasure; parentWidth is what the measure methods use to build rects.
     */
    private int parentWidth = 0;
    private int parentHeight = 0;
    /**
     * Grows only, never shrinks, so pw() still has a width to use when this view's own width is
     * not yet known.
     */
    private int maxWidth = 0;
    /**
     * Screen width minus the parent padding attribute; set only in init when attributes are
     * present, and used as the upper bound in pw().
     */
    private int defaultMaxWidth = 0;
    /**
     * Gap in pixels between neighbouring cells.
     */
    private int itemPadding = 0;
    /**
     * When true, a single image is aligned to the right edge in measureOne.
     */
    private boolean isRight = false;
    /**
     * At most MAX_ITEM entries; entry i is always shown by child view i.
     */
    private List<WorkObj> items = new ArrayList<>();
    /**
     * Cell bounds appended by the measure methods during onMeasure and read by index in onLayout.
     */
    private List<Rect> rects = new ArrayList<>();
    private RequestOptions options = new RequestOptions().transform(new CenterCrop());
    /**
     * Also the number of child ImageViews that init creates.
     */
    private static final int MAX_ITEM = 4;//最大显示图片的个数
    /**
     * Corner radius in dp; renderer converts it with dp2px and adds rounding only when it is
     * positive.
     */
    private int radius = 0;
    private OnNextAction<View> onLongPressedAction;
    /**
     * When set, a tap calls this instead of opening the preview.
     */
    private OnNextAction<View> onClickPressedAction;
    /**
     * A non-empty name makes preview append watermark parameters to each image URL.
     */
    private String nickName = null;
    private RelativeLayout imgsRela = null;
    private final WeakHandler handler = new WeakHandler();
    /**
     * Attached to every Glide request that renderer and loadThumbnail start; may be null.
     */
    private RequestListener listener = null;

    public ChatImageView(Context context) {
        this(context, null);
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Creates the child views here, so they exist before the first refresh call.
        init(attrs);
    }

    public void setOnLongPressedAction(OnNextAction<View> onLongPressedAction) {
        this.onLongPressedAction = onLongPressedAction;
    }

    public void setOnClickPressedAction(OnNextAction<View> onClickPressedAction) {
        this.onClickPressedAction = onClickPressedAction;
    }

    public void addListener(RequestListener listener) {
        // Replaces any earlier listener; only loads started afterwards use the new one.
        this.listener = listener;
    }

    /**
     * xml文件中配置控件属性
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // Attributes exist only when inflated from XML; otherwise itemPadding and defaultMaxWidth
        // stay 0.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DynamicImageView);
            itemPadding = (int) typedArray.getDimension(R.styleable.DynamicImageView_dynamicItemPadding, 0);
            int  maxParentPadding = (int) typedArray.getDimension(R.styleable.DynamicImageView_dynamicParentPadding, 0);
            // The parent padding attribute is read as a dimension, which is already in pixels.
            defaultMaxWidth = DensityUtil.getScreenWidth(getContext()) - maxParentPadding;
            typedArray.recycle();
        }

        // The four children are created once; refresh only toggles their visibility and size,
        // which keeps child index equal to item index.
        for (int i = 0; i < MAX_ITEM; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setAdjustViewBounds(true);
            iv.setImageDrawable(RWrapper.getDrawable(R.color.gray));
            addView(iv);

            // Each listener keeps its own index, so a tap previews the image that was tapped.
            iv.setOnClickListener(new ClickPreviewListener(i));
            // Reports the long click as handled only when an action is set, so without one the
            // event continues to other handlers.
            iv.setOnLongClickListener(v -> {
                boolean handled = false;
                if (onLongPressedAction != null) {
                    onLongPressedAction.onNext(v);
                    handled = true;
                }

                return handled;
            });
        }
    }

    public void setRadius(int radius) {
        // Used from the next refresh on; images already shown are not reloaded.
        this.radius = radius;
    }

    public void refresh(List<WorkObj> list) {
        // Left-aligned variant of refresh.
        refresh(list, false);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setImgsRela(RelativeLayout imgsRela) {
        this.imgsRela = imgsRela;
    }

    public void refresh(List<WorkObj> list, boolean isRight) {
        this.isRight = isRight;
        // rects is emptied here and refilled at the next measure pass.
        items.clear();
        rects.clear();

        if (list != null && !list.isEmpty()) {
            // Anything beyond the first four items is dropped.
            if (list.size() > MAX_ITEM) {
                items.addAll(list.subList(0, MAX_ITEM));
            } else {
                items.addAll(list);
            }
        }

        // Hides every child first, so views left over from a longer earlier list do not stay
        // visible.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(GONE);
        }

        int itemCount = items.size();
        // An item count of 0 gives an empty array and no child is shown.
        Size[] sizes = getSizes(itemCount);
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (i < sizes.length) {
                Size size = sizes[i];
                // A child keeps its previous size when a computed dimension is zero or negative.
                if (size.width > 0 && size.height > 0) {
                    layoutParams.width = size.width;
                    layoutParams.height = size.height;
                }
            }
            // Setting the params requests a new layout, which runs onMeasure and rebuilds rects.
            child.setLayoutParams(layoutParams);
        }
        // Runs after sizing so each Glide override uses the same cell sizes as the layout.
        renderer();
    }

    /**
     * Computes the sizes again and starts one Glide load per visible child, choosing the source in
     * this order: an existing local path, the damage icon when there is no URL, a local file for
     * non-http strings, a GIF, and otherwise a resized server thumbnail.
     */
    private void renderer() {
        int itemCount = items.size();
        Size[] sizes = getSizes(itemCount);
        for (int i = 0; i < itemCount; i++) {
            ImageView iv = (ImageView) getChildAt(i);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            final WorkObj workObj = items.get(i);
            String sourceUrl;
            // Missing dimensions count as 0.
            int sourceWidth = workObj.getWidth() == null ? 0 : workObj.getWidth();
            int sourceHeight = workObj.getHigh() == null? 0 : workObj.getHigh();
            int w = sourceWidth;
            int h = sourceHeight;
            String url = workObj.getObjectUrl();
            sourceUrl = url == null? "": url;
            // The small blurred-thumbnail URL is built from the source dimensions and stored on
            // the item.
            String fuzzyThumbnailUrl = getImageFuzzyThumbnail(url, sourceWidth, sourceHeight);
            workObj.setFuzzyThumbnail(fuzzyThumbnailUrl);
            int sourceSize = sourceWidth * sourceHeight;

            if (i < sizes.length) {
                Size size = sizes[i];
                if (size.width > 0 && size.height > 0) {
                    w = size.width;
                    h = size.height;
                    // A resized URL is used only below 20*1024*1024 = 20971520 pixels and for URLs
                    // without "mp4"; e.g. 4000x3000 = 12000000 qualifies. Otherwise the thumbnail
                    // is cleared and the original URL is loaded.
                    if ((sourceSize < 20 * 1024 * 1024) && !sourceUrl.contains("mp4")) {
                        sourceUrl = AliOssTokenInfo.generateSizeUrl(url, w, h);
                        workObj.setThumbnailUrl(sourceUrl);
                    } else {
                        workObj.setThumbnailUrl(null);
                        LogWrapper.e(TAG, "<<< 图片尺寸过大，不能使用ali缩略图 >>> w=" + (sourceWidth) + " , h=" + (sourceHeight));
                    }
                }
            }

            sourceSize = (sourceWidth  * sourceHeight)  ;
            // A zero pixel count becomes 1 so the division below cannot be by zero.
            sourceSize = sourceSize ==  0? 1 : sourceSize;

            // Cell area over source area, kept between 0.2 and 1; e.g. a 300x300 cell over a
            // 1000x1000 source gives 0.09, raised to 0.2.
            float zoom = (w * h) * 1f / ( sourceSize);
            zoom = zoom > 1 ? 1 : zoom;
            zoom = zoom < 0.2 ? 0.2f : zoom;

            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            // Rounded corners are applied after the center crop, only when a radius is set.
            if (radius > 0) {
                options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(radius)));

            }
            String path = workObj.getObjectPath();
            Drawable defaultDrawable = RWrapper.getDrawable(R.color.gray);

            // A local file at the object path takes priority over any URL.
            if (!TextUtils.isEmpty(path) && FileUtil.checkFileExist(path)) {
                GlideApp.with(getContext())
                        .load(new File(path))
                        .apply(options)
                        .override(w, h)
                        .placeholder(defaultDrawable)
                        .error(R.drawable.icon_damage_image)
                        .addListener(listener)
                        .into(iv);
            } else if (TextUtils.isEmpty(sourceUrl)) {
                // With no URL, the damage icon is shown in the cell.
                GlideApp.with(getContext())
                        .load(R.drawable.icon_damage_image)
                        .apply(options)
                        .override(w, h)
                        .placeholder(defaultDrawable)
                        .error(R.drawable.icon_damage_image)
                        .addListener(listener)
                        .into(iv);
            } else if (!TextUtils.isEmpty(sourceUrl) && !sourceUrl.startsWith("http") && !sourceUrl.startsWith("https")) {
                // Any string not starting with "http" is treated as a file path; a missing file is
                // only logged and the load still runs, falling to the error drawable.
                if (!FileUtil.isFileExists(sourceUrl)) {
                    LogWrapper.e(TAG, String.format("%s not exist!", sourceUrl));
                }

                // Memory and disk caches are skipped, so the file is read again on every display.
                GlideApp.with(getContext())
                        .load(new File(sourceUrl))
                        .apply(options)
                        .override(w, h)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(defaultDrawable)
                        .error(R.drawable.icon_damage_image)
                        .addListener(listener)
                        .into(iv);
            } else if (PictureMimeType.isImageGif(sourceUrl)) {
                // A GIF loads the original URL with the sized URL as its thumbnail; the crop and
                // rounding options are not applied here.
                GlideApp.with(getContext())
                        .load(url)
                        .thumbnail(GlideApp.with(getContext()).load(sourceUrl))
                        .override(w, h)
                        .error(defaultDrawable)
                        .placeholder(defaultDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(listener)
                        .into(iv);
            } else {
                // Every other remote image goes through loadThumbnail.
                loadThumbnail(options, zoom, w, h, defaultDrawable, fuzzyThumbnailUrl, sourceUrl, iv, workObj.getObjectUrl());
            }
        }
    }

    private void loadThumbnail(RequestOptions options, float ratio, int w, int h, Drawable defaultDrawable,
                               String fuzzyThumbnailUrl, String sourceUrl, ImageView iv, String url) {
        // Loads the sized URL wrapped in GlideOssThumbUrl and shows the blurred thumbnail while it
        // loads; dontAnimate swaps in the result without a fade.
        GlideApp.with(getContext())
                .load(new GlideOssThumbUrl(sourceUrl))
                .apply(options)
                .thumbnail(GlideApp.with(getContext()).load(fuzzyThumbnailUrl))
                .override(w, h)
                .error(defaultDrawable)
                .placeholder(defaultDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .addListener(listener)
                .into(iv);
    }

    /**
     * Scales landscape images to a width of at most 100 and the rest to a height of at most 200,
     * keeping the ratio with integer division; e.g. 1000x500 gives 100x50 and 600x1200 gives
     * 100x200. Smaller images keep their size.
     */
    private String getImageFuzzyThumbnail(String url, int width, int height) {
        int w = width;
        int h = height;
        if (width > height) {
            if (width > 100) {
                w = 100;
                h = w * height / width;
            }
        } else {
            if (height > 200) {
                h = 200;
                w = h * width / height;
            }
        }
        return  AliOssTokenInfo.generateWorkFuzzyThumbnail(url, w, h);
    }

    private Size[] getSizes(int count) {
        // Counts outside 1..4 return this empty array, so callers size nothing.
        Size[] sizes = new Size[0];
        switch (count) {
            case 1:
                sizes = calculateOne();
                break;
            case 2:
                sizes = calculateTwo();
                break;
            case 3:
                sizes = calculateThree();
                break;
            case 4:
                sizes = calculateFour();
                break;
        }
        return sizes;
    }

    private float calcThumbRatio(int index, int count) {
        float result = 1;
        switch (count) {
            case 1:
                result = 1f;
                break;
            case 2:
                result = 1f / 2;
                break;
            case 3:
                result = index == 0 ? 0.666f : 0.333f;
                break;
            case 4:
                result = index == 0 ? 1f : 0.333f;
                break;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width from the spec whatever its mode; for 1 to 4 items the height is replaced
        // by the grid height, and both are passed on as EXACTLY.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (parentWidth > maxWidth) {
            maxWidth = parentWidth;
        }
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Cleared before a measure method appends to it, so repeated measure passes do not pile up
        // rects.
        rects.clear();
        if (items.size() == 1) {
            parentHeight = measureOne();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else if (items.size() == 2) {
            parentHeight = measureTwo();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else if (items.size() == 3) {
            parentHeight = measureThree();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else if (items.size() == 4) {
            parentHeight = measureFour();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes the largest measured width, trims it to the view's actual width once one exists, then
     * caps it at defaultMaxWidth. Example: parentWidth 700, maxWidth 700, width 650 and cap 1000
     * give 650. A non-positive result falls back to defaultMaxWidth.
     */
    private int pw() {
        int w = getWidth();
        int pw = Math.max(parentWidth, maxWidth);

        if (w > 0) {
            pw = Math.min(pw, w);
        }

        pw = Math.min(defaultMaxWidth, pw);
        pw  = pw <= 0 ? defaultMaxWidth : pw;

        return pw;
    }

    private int measureOne() {
        Size[] sizes = calculateOne();
        Size size = sizes[0];
        Rect rect;
        if (isRight) {
            // Aligns the cell to the right edge; left is clamped to 0 when the image is wider than
            // the parent.
            int left = parentWidth - size.width;
            if (left < 0) {
                left = 0;
            }
            rect = new Rect(left, 0, parentWidth, size.height);
        } else {
            rect = new Rect(0, 0, size.width, size.height);
        }
        rects.add(rect);

        return size.height;
    }

    private Size[] calculateOne() {
        int pW = pw();
        WorkObj itemModel = items.get(0);
        // Missing dimensions count as 1; a zero width gives an infinite ratio, which is clamped to
        // 3.
        int height = itemModel.getHigh() == null? 1 : itemModel.getHigh();
        int width = itemModel.getWidth() == null? 1: itemModel.getWidth();
        float ratio = (height * 1.0f) / width;
        if (ratio > 3) {
            ratio = 3;
        }
        if (ratio < (1f / 3)) {
            ratio = (1f / 3);
        }

        // Landscape: full width, with height scaled by the clamped ratio. Example:
        // 1000x500 at pW 600 gives 600x300. Both branches compute the same thing.
        if (ratio < 1.0) {
            if (width > pW) {
                height = (int) (pW * ratio);
                width = pW;
            } else {
                height = (int) (pW * ratio);
                width = pW;
            }
        } else {
            if (width > pW) {
                height = (int) (pW * ratio);
                width = pW;
            } else {
                height = (int) (pW * ratio);
                width = pW;
            }

            // Portrait images also get full width, then are shrunk so the height does not exceed
            // pW. Example: 500x1000 at pW 600 gives ratio 2 and 600x1200, then width 600*600/1200
            // = 300 and height 600.
            if (height > pW) {
                width = (int) (width * (pW * 1.0f / height));
                height = pW;
            }
        }

        return new Size[] { new Size(width, height) };
    }

    private int measureTwo() {
        Size[] sizes = calculateTwo();
        Size size = sizes[0];
        Rect rect1 = new Rect(0, 0, size.width, size.height);
        // The second cell runs to parentWidth, so it also takes any pixel lost to rounding.
        Rect rect2 = new Rect(size.width + itemPadding, 0, parentWidth, size.height);
        rects.add(rect1);
        rects.add(rect2);
        return size.height;
    }

    private Size[] calculateTwo() {
        int pW = pw();
        // Two equal cells, each 4:3 tall. Example: pW 600 and padding 10 give w 295 and h
        // (int)393.33 = 393.
        int w = (pW - itemPadding) / 2;
        int h = (int) (w * 4 / 3f);
        return new Size[] { new Size(w, h), new Size(w, h) };
    }

    private int measureThree() {
        // One large square on the left and two small squares stacked on the right. Example:
        // parentWidth 600 and padding 10 give width 193 and h 396; the right cells span x
        // 406..600, at y 0..193 and 203..396.
        int width = (parentWidth - 2 * itemPadding) / 3;
        int h = 2 * width + itemPadding;
        Rect r1 = new Rect(0, 0, h, h);
        Rect r2 = new Rect(h + itemPadding, 0, parentWidth, width);
        Rect r3 = new Rect(h + itemPadding, width + itemPadding, parentWidth, h);
        rects.add(r1);
        rects.add(r2);
        rects.add(r3);
        return h;
    }

    private Size[] calculateThree() {
        int pW = pw();
        int width = (pW - 2 * itemPadding) / 3;
        // Same cell sizes as measureThree, but based on pw() rather than parentWidth.
        int height = 2 * width + itemPadding;
        return new Size[]{new Size(height, height), new Size(width, width), new Size(width, width)};
    }

    private int measureFour() {
        // A full-width image of 3:2 ratio on top and a row of three squares below it. Example: 600
        // and padding 10 give h 400 and width 193, for a total height of 400+10+193 = 603.
        int width = (parentWidth - itemPadding * 2) / 3;
        int w = parentWidth;
        int h = (int) (parentWidth * 2 / 3f);
        Rect r1 = new Rect(0, 0, w, h);
        Rect r2 = new Rect(0, h + itemPadding, width, h + itemPadding + width);
        Rect r3 = new Rect(width + itemPadding, h + itemPadding, 2 * width + itemPadding, h + itemPadding + width);
        Rect r4 = new Rect(2 * width + 2 * itemPadding, h + itemPadding, parentWidth, h + itemPadding + width);
        rects.add(r1);
        rects.add(r2);
        rects.add(r3);
        rects.add(r4);
        return h + itemPadding + width;
    }

    private Size[] calculateFour() {
        int pW = pw();
        int width = (pW - itemPadding * 2) / 3;
        int w = pW;
        int h = (int) (pW * 2 / 3f);
        return new Size[]{new Size(w, h), new Size(width, width), new Size(width, width), new Size(width, width)};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each visible child at its rect; when no rect exists for that index, FrameLayout
        // lays the children out instead.
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ImageView iv = (ImageView) getChildAt(i);
                if (i < rects.size()) {
                    Rect rect = rects.get(i);
                    iv.layout(rect.left, rect.top, rect.right, rect.bottom);
                } else {
                    super.onLayout(changed, l, t, r, b);
                }
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    public void recycled() {
        // Clears the Glide requests on all four children, hidden ones included.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View child = getChildAt(i);
            GlideApp.with(getContext()).clear(child);
        }
    }

    private void preview(final int previewIndex) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        int screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        if (items == null || items.isEmpty()) {
            return;
        }

        // An index outside the item list falls back to the first image.
        final int pos = (previewIndex < 0 || previewIndex >= items.size()) ? 0 : previewIndex;
        PicOperateParam param = new PicOperateParam();
        // Appends the watermark parameters to each item's object URL in place. Each URL is
        // checked for the marker, so a repeated preview does not append them again to a URL
        // that already carries it.
        if (!TextUtils.isEmpty(nickName)) {
            String base64NickName;
            for (int j = 0; j < items.size(); j++) {
                String objectUrl = items.get(j).getObjectUrl();
                // URLs that already carry processing parameters are skipped.
                if (objectUrl != null && objectUrl.contains("x-oss-process=image")) {
                    continue;
                }
                // The nickname, prefixed with six spaces, is encoded as URL-safe Base64 without
                // wrapping or padding.
                base64NickName = Base64.encodeToString(("      " + nickName).getBytes(),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                int sourceWidth = items.get(j).getWidth() == null ? screenWidth : items.get(j).getWidth();
                int sourceHeight = items.get(j).getHigh() == null ? screenWidth : items.get(j).getHigh();
                int width;
                if (sourceWidth < sourceHeight) {
                    width = sourceWidth;
                } else {
                    width = sourceHeight;
                }
                // Text size follows the image's shorter side relative to the screen. Example:
                // shorter side 1080 on a 1080px screen gives 80. The vertical offset is 10% of
                // that side. An unknown side counts as the screen width.
                int size = width * 80 / screenWidth;//水印字体大小
                int voffset = (int) (width * 0.1);

                items.get(j).setObjectUrl(items.get(j).getObjectUrl()
                        + "?x-oss-process=image/watermark,image_d29ya3Nob3AvbWlhb19iaWdfaW1hZ2VfcmVtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzM2," +
                        "text_ICAgICAgICAgIC4,size_30,g_center,voffset_" + voffset + "/watermark,text_" +
                        base64NickName + ",color_FFFFFF,rotate_330,size_" + size + ",t_30,g_center,voffset_" + -voffset +
                        ",type_ZmFuZ3poZW5naGVpdGk"
                );

            }
        }
        int count = items.size();
        // Remote items are preloaded, the tapped one at IMMEDIATE priority and the rest at NORMAL;
        // a local item gets its path as objectUrl so the preview reads the file.
        for (int j = 0; j < count; j++) {
            WorkObj workObj = items.get(j);
            String url;
            String path = workObj.getObjectPath();
            if (TextUtils.isEmpty(path) || !FileUtil.checkFileExist(path)) {
                url = workObj.getObjectUrl();
                GlideApp.with(getContext()).load(url)
                        .priority(j == pos ? Priority.IMMEDIATE : Priority.NORMAL)
                        .preload();

            } else {
                url = path;
            }
            if (!TextUtils.isEmpty(url)) {
                // These same item objects are handed to the preview activity below, so the
                // rewritten URLs are the ones it receives.
                workObj.setObjectUrl(url);
            }

        }
        param.previewIndex = pos;
        param.previewObj = items;
        // Starts the preview activity with the chosen index and a request code of -1.
        PicPreviewActivity.jump((Activity) getContext(), param, -1);
    }


    private class ClickPreviewListener implements OnClickListener {
        /**
         * Index of the child and item this listener belongs to.
         */
        private int position;

        ClickPreviewListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onClickPressedAction != null) {
                ActionUtils.next(onClickPressedAction, v);
            } else {
                preview(position);
            }
        }
    }

    /**
     * A Glide target of fixed size that loads the delivered drawable again into the ImageView,
     * with the center-crop options and at the same size.
     */
    private class RoundedImageTarget extends CustomTarget<Drawable> {
        private int width, height;
        private ImageView imv;

        public RoundedImageTarget(ImageView imageView, int w, int h) {
            super(w, h);
            imv = imageView;
            width = w;
            height = h;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            GlideApp.with(getContext()).load(resource).override(width, height).apply(options).into(imv);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // Shows the placeholder drawable in the ImageView when the load is cleared.
            imv.setImageDrawable(placeholder);
        }
    }
}
