/*
 * Shows up to four WorkObj images as a fixed mosaic of child ImageViews, loads each one through
 * Glide, and opens PicPreviewActivity when a tile is tapped. refresh trims the list, sets child
 * visibility and layout params from getSizes, then calls renderer to start the loads. The
 * framework's onMeasure call recomputes the view height and fills rects through the measure*
 * methods, and onLayout places each child at its Rect by index. pw() combines parentWidth,
 * maxWidth, the current width and defaultMaxWidth into the width that every calculate* method
 * sizes against. preview rewrites the shared WorkObj URLs, adding a watermark and swapping in
 * local paths, before it starts the preview.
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseActivity;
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
 * 类描述：动态图片
 */
public class DynamicImageView extends FrameLayout {

    /**
     * Log tag for the errors renderer reports about oversized or missing images.
     */
    private static final String TAG = DynamicImageView.class.getName();

    /**
     * Number of child ImageViews that init creates and the cap applied to items; getSizes only has
     * layouts for 1 to 4.
     */
    private static final int MAX_ITEM = 4;

    /**
     * When set, a long press on any tile is handed to it and consumed; when null the long click is
     * left unconsumed.
     */
    private OnNextAction<View> onLongPressedAction;
    /**
     * When set, a tap is handed to this action and the built-in preview does not run.
     */
    private OnNextAction<View> onClickPressedAction;

    /**
     * Width and height from the latest measure specs; the measure* methods use parentWidth as the
     * right edge of right-hand tiles.
     */
    private int parentWidth = 0;
    private int parentHeight = 0;
    /**
     * Largest width ever measured; it only grows, and pw() takes the greater of it and
     * parentWidth.
     */
    private int maxWidth = 0;
    /**
     * Screen width minus the second styled dimension in pixels; pw() never exceeds it and
     * falls back to it. Without XML attributes it stays 0, so pw() returns 0.
     */
    private int defaultMaxWidth = 0;
    /**
     * Gap between tiles, read from the first styled dimension.
     */
    private int itemPadding = 0; //px
    /**
     * Set by refresh; only measureOne reads it, to push a single image to the right edge.
     */
    private boolean isRight = false;

    /**
     * At most four WorkObj references; renderer and preview write thumbnail, fuzzy and object URLs
     * back into these same objects.
     */
    private List<WorkObj> items = new ArrayList<>();
    /**
     * Child bounds in this view's coordinates, cleared and refilled on every onMeasure and read by
     * index in onLayout.
     */
    private List<Rect> rects = new ArrayList<>();

    /**
     * Only RoundedImageTarget reads this; renderer builds its own options per image.
     */
    private RequestOptions options = new RequestOptions().transform(new CenterCrop());
    /**
     * Read on the next renderer pass, so setRadius must come before refresh to take effect.
     */
    private int radius = 0; //圆角半径dp

    private String nickName = null; // 带昵称水印

    private RelativeLayout imgsRela = null;

    private final WeakHandler handler = new WeakHandler();

    /**
     * Passed unchanged to PicPreviewActivity.jump together with userId.
     */
    private boolean isEnterUserDetailPage = false;
    private Long userId = -1L;

    public DynamicImageView(Context context) {
        this(context, null);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the four children always exist before any refresh.
     */
    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setOnLongPressedAction(OnNextAction<View> onLongPressedAction) {
        this.onLongPressedAction = onLongPressedAction;
    }

    public void setOnClickPressedAction(OnNextAction<View> onClickPressedAction) {
        this.onClickPressedAction = onClickPressedAction;
    }

    /**
     * Reads styleable indices 0 and 1 by position, then builds MAX_ITEM children that refresh
     * later shows or hides, so child i always displays items[i].
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable
                    .DynamicImageView);
            // getDimension already returns pixels, so itemPadding is stored as given.
            this.itemPadding = (int) a.getDimension(R.styleable.DynamicImageView_dynamicItemPadding, 0);

            // This second dimension is already in pixels and is subtracted from the screen
            // width.
            int maxParentPadding = (int) a.getDimension(R.styleable.DynamicImageView_dynamicParentPadding, 0);
            this.defaultMaxWidth = DensityUtil.getScreenWidth(getContext()) - maxParentPadding;
            // Recycled right after the two reads; the TypedArray must not be used past this point.
            a.recycle();
        }

        for (int i = 0; i < MAX_ITEM; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            // Gray placeholder shown until renderer starts a load.
            imageView.setImageDrawable(RWrapper.getDrawable(R.color.gray));
            this.addView(imageView);

            // Each listener holds its fixed child index, which preview uses as the starting page.
            imageView.setOnClickListener(new ClickPreviewListener(i));
            // Returning false when no action is set lets the platform handle the long press as
            // usual.
            imageView.setOnLongClickListener(v -> {
                boolean consumed = false;
                if (onLongPressedAction != null) {
                    onLongPressedAction.onNext(v);
                    consumed = true;
                }
                return consumed;
            });
        }
    }

    /**
     * Stores dp; renderer converts it with dp2px and adds RoundedCorners after CenterCrop.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Same as refresh with left alignment.
     */
    public void refresh(List<WorkObj> workObjs) {
        this.refresh(workObjs, false);
    }

    /**
     * 设置用户昵称，预览大图时加入带昵称水印
     *
     * @param nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 设置图片容器
     *
     * @param imgsRela
     */
    public void setImgsRela(RelativeLayout imgsRela) {
        this.imgsRela = imgsRela;
    }

    /**
     * Rebuilds the view for a new list. For example, six objects keep the first four, all children
     * are hidden, children 0 to 3 are shown with sizes from calculateFour, and renderer starts
     * their loads.
     */
    public void refresh(List<WorkObj> workObjs, boolean isRight) {
        this.isRight = isRight;
        this.items.clear();
        this.rects.clear();
        if (workObjs != null && !workObjs.isEmpty()) {
            // addAll copies the first four references, so later edits to the caller's list do not
            // reach items.
            if (workObjs.size() > 4) {
                this.items.addAll(workObjs.subList(0, MAX_ITEM));
            } else {
                this.items.addAll(workObjs);
            }
        }

        // Hiding every child first keeps tiles past the new count GONE when the list shrinks.
        int count = this.getChildCount();
        for (int j = 0; j < count; j++) {
            this.getChildAt(j).setVisibility(GONE);
        }

        int length = this.items.size();
        Size[] layoutSizes = getSizes(length);

        for (int i = 0; i < length; i++) {
            View view = this.getChildAt(i);
            view.setVisibility(VISIBLE);

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // getSizes returns an empty array for counts outside 1 to 4, and zero sizes keep the
            // previous layout params.
            if (i < layoutSizes.length) {
                Size size = layoutSizes[i];
                if (size.width > 0 && size.height > 0) {
                    lp.width = size.width;
                    lp.height = size.height;
                }
            }
            // Setting the params requests a new layout, which runs onMeasure and rebuilds rects.
            view.setLayoutParams(lp);
        }
        renderer();
    }

    /**
     * For each item, picks a display size, builds fuzzy and sized thumbnail URLs, works out a
     * pixel ratio, then chooses one of five load paths for the matching child.
     */
    private void renderer() {
        int length = this.items.size();

        // 计算缩略图尺寸
        Size[] layoutSizes = getSizes(length);

        for (int i = 0; i < length; i++) {
            ImageView imageView = (ImageView) this.getChildAt(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            WorkObj workObj = items.get(i);

            // Missing dimensions count as 0, which keeps the fuzzy thumbnail at 0x0 and triggers
            // the divide guard below.
            int picW = (workObj.getWidth() == null) ? 0 : workObj.getWidth();
            int picH = (workObj.getHigh() == null) ? 0 : workObj.getHigh();
            int distW = picW;
            int distH = picH;

            // tbUrl starts as the original URL, or empty when there is none, and is replaced below
            // only when a sized URL is generated.
            String oriUrl = workObj.getObjectUrl();
            // 缩略图url
            String tbUrl = oriUrl == null ? "" : oriUrl;

            // 模糊缩略图url
            String fuzzyUrl = getImageFuzzyThumbnail(oriUrl, picW, picH);
            // Saved on the WorkObj so other code reading this object sees the same fuzzy URL.
            workObj.setFuzzyThumbnail(fuzzyUrl);

            long pixelSize = picW * picH;
            Size size;
            if (i < layoutSizes.length) {
                size = layoutSizes[i];
                if (size.width > 0 && size.height > 0) {
                    distW = size.width;
                    distH = size.height;
                    // A sized URL is requested only when the original has fewer than 20971520
                    // pixels; otherwise thumbnailUrl is cleared and tbUrl stays the original URL.
                    if (pixelSize < 20971520) {
                        tbUrl = AliOssTokenInfo.generateSizeUrl(oriUrl, distW, distH);
                        workObj.setThumbnailUrl(tbUrl);
                    } else {
                        workObj.setThumbnailUrl(null);
                        LogWrapper.e(TAG, String.format("<<< 图片尺寸过大，不能使用ali缩略图 >>> w=%d , h=%d", picW, picH));
                    }
                }
            }

            // Zero dimensions become 1 so the ratio below never divides by zero.
            int oririnnalPixelSize = picW * picH;
            if (oririnnalPixelSize == 0)
                oririnnalPixelSize = 1;

            // Display area over original area, clamped to 0.2 to 1. For example, 1080x1920 shown
            // at 500x666 gives 333000/2073600, about 0.16, which becomes 0.2.
            float pixelRatio = (distW * distH * 1f) / oririnnalPixelSize;
            if (pixelRatio > 1) {
                pixelRatio = 1;
            }

            if (pixelRatio < 0.20) {
                pixelRatio = 0.20f;
            }

            // Built fresh for every image so one item's radius setting cannot leak into another's.
            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            if (radius > 0) {
                options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners
                        (DensityUtil.dp2px
                                (radius)));
            }

            // objectPath holds a local file path and takes priority over any URL.
            String originalUrl = workObj.getObjectPath();
            Drawable placeholderImage = RWrapper.getDrawable(R.color.gray);

            // Branch order matters: an existing local file is loaded first; an empty tbUrl shows
            // the damage icon; a tbUrl not starting with http is loaded as a file; a GIF loads the
            // full original with tbUrl as its thumbnail; anything else goes through loadThumbnail.
            if (!TextUtils.isEmpty(originalUrl) && FileUtil.checkFileExist(originalUrl)) {//本地文件存在
                GlideApp.with(this.getContext()).load(new File(originalUrl)).apply(options).override
                        (distW, distH).placeholder(placeholderImage).error(R.drawable.icon_damage_image)
                        .into(imageView);
            } else if (TextUtils.isEmpty(tbUrl)) {//没有资源
                GlideApp.with(this.getContext()).load(R.drawable.icon_damage_image).apply(options).override
                        (distW, distH).placeholder(placeholderImage).error(R.drawable.icon_damage_image)
                        .into(imageView);
            } else if (!TextUtils.isEmpty(tbUrl) && !tbUrl.startsWith("http") && !tbUrl.startsWith("https")) {//本地资源路径
                // A missing file is only logged; the load below still runs and shows the damage
                // icon on error.
                if (!FileUtil.isFileExists(tbUrl)) {
                    LogWrapper.e(TAG, String.format("%s not exist!", tbUrl));
                }
                // Memory and disk caching are both skipped, so every bind reads the file again.
                GlideApp.with(this.getContext()).load(new File(tbUrl)).apply(options).override
                        (distW, distH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(placeholderImage).error(R.drawable.icon_damage_image).into(imageView);
            } else if (PictureMimeType.isImageGif(tbUrl)) {
                //GIF加载原图，先显示缩略图
                GlideApp.with(this.getContext()).load(oriUrl).thumbnail(GlideApp.with(this.getContext()).load(tbUrl))
                        .override(distW, distH).error(placeholderImage)
                        .placeholder(placeholderImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            } else {
                //非GIF图，加载缩略图
                loadThumbnail(options, pixelRatio, distW, distH, placeholderImage, fuzzyUrl, tbUrl, imageView);
            }
        }
    }

    /**
     * picW and picH here receive the display size, not the source size. The GlideOssThumbUrl
     * request fills the tile while the fuzzy URL loads as a low-cost thumbnail, and both are
     * cached on disk.
     */
    private void loadThumbnail(RequestOptions options, float pixelRatio, int picW, int picH,
                               Drawable placeholderImage, String fuzzyUrl, String tbUrl, ImageView imageView) {
        GlideApp.with(this.getContext()).load(new GlideOssThumbUrl(tbUrl)).apply(options).thumbnail(GlideApp.with(this.getContext())
                .load(fuzzyUrl)).override(picW, picH).error(placeholderImage).placeholder(placeholderImage).diskCacheStrategy(
                DiskCacheStrategy.ALL).into(imageView);

    }

    /**
     * 获取用于展示的模糊缩略图url
     *
     * @param resourceUrl 原图url
     * @param w           原图width
     * @param h           原图height
     * @return
     */
    private String getImageFuzzyThumbnail(String resourceUrl, int w, int h) {
        // Scales the source so a landscape image is at most 100 wide and a portrait or square one
        // at most 200 high, keeping aspect by integer division. For example, 4000x3000 gives
        // 100x75 and 1080x1920 gives 112x200.
        int tWidth;
        int tHeight;
        if (w > h) {
            if (w > 100) {
                tWidth = 100;
                tHeight = tWidth * h / w;
            } else {
                tWidth = w;
                tHeight = h;
            }
        } else {
            if (h > 200) {
                tHeight = 200;
                tWidth = tHeight * w / h;
            } else {
                tWidth = w;
                tHeight = h;
            }
        }
        return AliOssTokenInfo.generateWorkFuzzyThumbnail(resourceUrl, tWidth, tHeight);
    }

    /**
     * Picks the layout for a tile count; any other count, including 0, returns an empty array that
     * callers guard by index.
     */
    private Size[] getSizes(int length) {
        Size[] sizes = new Size[]{};
        switch (length) {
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
            default:
                break;
        }
        return sizes;
    }

    /**
     * Returns a tile's share of the width for its layout: halves for two, 0.666 then 0.333 for
     * three, and full width then 0.333 for four; other counts give 1.
     */
    private float calcThumbRatio(int index, int totalSize) {
        float ratio = 1f;
        switch (totalSize) {
            case 1:
                ratio = 1.0f;
                break;
            case 2:
                ratio = 0.5f;
                break;
            case 3:
                ratio = (index == 0 ? 0.666f : 0.333f);
                break;
            case 4:
                ratio = (index == 0 ? 1.0f : 0.333f);
                break;
        }
        return ratio;
    }

    /**
     * Clears rects, lets the measure* method for 1 to 4 items refill them and return the total
     * height, then measures with exact specs of parentWidth by that height. Other counts fall back
     * to FrameLayout measuring.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (parentWidth > maxWidth) {
            maxWidth = parentWidth;
        }
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The measure* methods only append, so rects must be emptied first or onLayout would read
        // stale bounds.
        this.rects.clear();
        if (this.items.size() == 1) {
            parentHeight = measureOne();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else if (this.items.size() == 2) {
            parentHeight = measureTwo();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else if (this.items.size() == 3) {
            parentHeight = measureThree();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else if (this.items.size() == 4) {
            parentHeight = measureFour();
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Width used for sizing. For example, with parentWidth 1000, maxWidth 1000, width 0 before
     * first layout and defaultMaxWidth 1040, it returns 1000; a result of 0 or less falls back to
     * defaultMaxWidth.
     */
    private int pw() {
        int pW = getWidth();
        int realParentWidth = Math.max(parentWidth, maxWidth);
        if (pW > 0) {
            realParentWidth = Math.min(realParentWidth, pW);
        }
        realParentWidth = Math.min(defaultMaxWidth, realParentWidth);
        if (realParentWidth <= 0) {
            realParentWidth = defaultMaxWidth;
        }

        return realParentWidth;
    }

    /**
     * Single tile at the top left, or right-aligned against parentWidth when isRight, with x
     * clamped to 0 if the tile is wider.
     */
    private int measureOne() {
        Size[] sizes = calculateOne();

        Size size = sizes[0];
        Rect rect = null;
        if (isRight) {
            int x = parentWidth - size.width;
            if (x < 0) {
                x = 0;
            }
            rect = new Rect(x, 0, parentWidth, size.height);
        } else {
            rect = new Rect(0, 0, size.width, size.height);
        }
        this.rects.add(rect);
        return size.height;
    }

    /**
     * Width always fills pW. The height/width ratio is clamped to 1/3 to 3, but wide images take
     * their height from the unclamped aspect. With pW 900, 4000x1000 gives 900x225, and 1000x2000
     * gives 900x1800, which shrinks to 450x900 so the height never exceeds pW.
     */
    private Size[] calculateOne() {
        int pW = pw();
        WorkObj workObj = this.items.get(0);

        // Missing dimensions default to 1, making a 1:1 ratio and, with pW 900, a 900x900 tile.
        int height = (workObj.getHigh() == null) ? 1 : workObj.getHigh();
        int width = (workObj.getWidth() == null) ? 1 : workObj.getWidth();
        float ratio = (height * 1.0f) / width;
        if (ratio > 3f) {
            ratio = 3f;
        }
        if (ratio < 1 / 3f) {
            ratio = 1 / 3f;
        }
        int h = 0;
        int w = 0;

        if (ratio < 1.0) {
            if (width > pW) {
                w = pW;
                h = (int) (height * (pW * 1.0f / width));
            } else {
                w = pW;
                h = (int) (height * (pW * 1.0f / width));
            }
        } else {
            if (width > pW) {
                w = pW;
                h = (int) (w * ratio);
            } else {
                w = pW;
                h = (int) (w * ratio);
            }
            if (h > pW) {
                w = (int) (pW * (pW * 1.0f / h));
                h = pW;
            }
        }

        return new Size[]{new Size(w, h)};
    }

    /**
     * Left tile at its computed size; the right tile starts after the gap and runs to parentWidth.
     */
    private int measureTwo() {
        Size[] sizes = calculateTwo();
        Size size = sizes[0];

        Rect fl = new Rect(0, 0, size.width, size.height);
        Rect fr = new Rect(size.width + itemPadding, 0, parentWidth, size.height);

        this.rects.add(fl);
        this.rects.add(fr);
        return size.height;
    }

    /**
     * Two equal portrait tiles in 3:4. For example, pW 900 with padding 10 gives 445x593 each.
     */
    private Size[] calculateTwo() {
        int pW = pw();
        int itemWidth = (pW - itemPadding) / 2;
        int itemHeight = (int) (itemWidth * (4f / 3f));
        return new Size[]{new Size(itemWidth, itemHeight), new Size(itemWidth, itemHeight)};
    }

    /**
     * Built from parentWidth: a large square on the left as wide as two small squares plus a gap,
     * and two small squares stacked on the right. With parentWidth 900 and padding 9, fs is 294,
     * hp is 597 and the right column spans 606 to 900.
     */
    private int measureThree() {
        int fs = (parentWidth - itemPadding * 2) / 3;
        int hp = fs * 2 + itemPadding;

        Rect fl = new Rect(0, 0, hp, hp);
        Rect fr0 = new Rect(hp + itemPadding, 0, parentWidth, fs);
        Rect fr1 = new Rect(hp + itemPadding, fs + itemPadding, parentWidth, hp);

        this.rects.add(fl);
        this.rects.add(fr0);
        this.rects.add(fr1);
        return hp;
    }

    /**
     * Same arithmetic as measureThree but based on pw(), giving the child sizes set in refresh and
     * used for image loading.
     */
    private Size[] calculateThree() {
        int pW = pw();
        int fs = (pW - itemPadding * 2) / 3;
        int hp = fs * 2 + itemPadding;

        return new Size[]{new Size(hp, hp), new Size(fs, fs), new Size(fs, fs)};
    }

    /**
     * Full-width banner two thirds as tall, then a row of three squares after a gap. With
     * parentWidth 900 and padding 9, the banner is 900x600, the squares are 294 tall from 609, and
     * the height returned is 903.
     */
    private int measureFour() {
        int fs = (parentWidth - itemPadding * 2) / 3;
        int hw = parentWidth;
        int hh = (int) ((parentWidth) * (2f / 3f));
        Rect fh = new Rect(0, 0, hw, hh);
        Rect fsl = new Rect(0, hh + itemPadding, fs, hh + itemPadding + fs);
        Rect fsc = new Rect(fs + itemPadding, hh + itemPadding, fs + fs + itemPadding, hh + itemPadding + fs);
        Rect fsr = new Rect(fs + fs + itemPadding * 2, hh + itemPadding, parentWidth, hh + itemPadding + fs);

        this.rects.add(fh);
        this.rects.add(fsl);
        this.rects.add(fsc);
        this.rects.add(fsr);
        return hh + itemPadding + fs;
    }

    /**
     * Child sizes for the four-tile layout, computed from pw() to match measureFour.
     */
    private Size[] calculateFour() {
        int pW = pw();
        int fs = (pW - itemPadding * 2) / 3;
        int hw = pW;
        int hh = (int) (pW * (2f / 3f));
        return new Size[]{new Size(hw, hh), new Size(fs, fs), new Size(fs, fs), new Size(fs, fs)};
    }

    /**
     * Places each visible child at rects[i]; with no items, or fewer rects than items, the
     * FrameLayout default layout is used instead.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                ImageView imageView = (ImageView) this.getChildAt(i);
                Rect rect;
                if (i < this.rects.size()) {
                    rect = this.rects.get(i);
                    if (rect != null) {
                        imageView.layout(rect.left, rect.top, rect.right, rect.bottom);
                    }
                } else {
                    super.onLayout(changed, left, top, right, bottom);
                }
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Tap handler for one tile; the position given at construction selects the starting page for
     * preview.
     */
    private class ClickPreviewListener implements OnClickListener {

        private int position;

        ClickPreviewListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onClickPressedAction != null) {
                // An external action replaces the preview entirely when present.
                ActionUtils.next(onClickPressedAction, v);
            } else {
                preview(this.position);
            }
        }
    }

    /**
     * Cancels Glide requests on all four children, hidden ones included, so a recycled view does
     * not receive images from its previous binding.
     */
    public void recycled() {
        int count = this.getChildCount();
        for (int j = 0; j < count; j++) {
            View view = this.getChildAt(j);
            GlideApp.with(this.getContext()).clear(view);
        }
    }

    /**
     * Needs a host context that is both a BaseActivity, for the display width, and an Activity,
     * for the jump. A position outside the list falls back to 0.
     */
    private void preview(int position) {
        int width = ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        if (items == null || items.isEmpty()) {
            return;
        }

        if (position < 0 || position >= items.size()) {
            position = 0;
        }

        PicOperateParam p = new PicOperateParam();
        // Watermark URLs are built when a nickname is set and the first item has a URL with no
        // x-oss-process=image yet. Because the rewrite changes the shared WorkObj, this check
        // stops a second tap from appending the query twice.
        if (!TextUtils.isEmpty(nickName) && items.get(0).getObjectUrl() != null && !items.get(0).getObjectUrl().contains("x-oss-process=image")) {
            for (int k = 0; k < items.size(); k++) {
                items.get(k).setObjectUrl(getWaterMarkUrl(items.get(k), width));
            }
        }

        int len = items.size();
        for (int i = 0; i < len; i++) {
            WorkObj workObj = items.get(i);
            String oriPath = workObj.getObjectPath();
            String path = null;
            // Existing local files are previewed directly; otherwise the remote URL is preloaded,
            // with the tapped item at IMMEDIATE priority so it arrives first.
            if (!TextUtils.isEmpty(oriPath) && FileUtil.checkFileExist(oriPath)) {//预览本地图片
                path = oriPath;
            } else {
                path = workObj.getObjectUrl();
                GlideApp.with(getContext())
                        .load(path)
                        .priority(i == position ? Priority.IMMEDIATE : Priority
                                .NORMAL)
                        .preload();
            }

            // Writes the chosen source back so the preview reads objectUrl only.
            if (!TextUtils.isEmpty(path)) {
                workObj.setObjectUrl(path);
            }
        }

        // 跳转
        p.previewIndex = position;
        // Hands over the same list object, so the preview sees the URL rewrites made above.
        p.previewObj = items;

        PicPreviewActivity.jump((Activity) getContext(), p, -1, isEnterUserDetailPage, userId);
    }

    /**
     * Width and height pair in pixels, produced by the calculate* methods.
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
     * Takes a decoded drawable and loads it again into imv at the given size with the class-level
     * options; when the load is cleared, imv shows the placeholder.
     */
    private class RoundedImageTarget extends CustomTarget<Drawable> {
        private ImageView imv;
        private int width;
        private int height;

        public RoundedImageTarget(ImageView imv, int width, int height) {
            super(width, height);

            this.imv = imv;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            GlideApp.with(DynamicImageView.this.getContext()).load(resource).override(this.width, this.height)
                    .apply(options).into(imv);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            this.imv.setImageDrawable(placeholder);
        }
    }

    /**
     * Converts pixels to dp, rounding to nearest. For example, 48 px at density 3 gives 16.5,
     * which becomes 16.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Adds a watermark to the object URL: the nickname Base64-encoded as URL-safe without padding
     * or line breaks, an image parameter and a font size both chosen from the image width. The
     * query follows a literal ?, so the URL must not already carry one.
     */
    private String getWaterMarkUrl(WorkObj workObj) {
        // Concatenation turns a null nickname into the text null rather than failing.
        String nickNameText = "" + nickName;
        String base64Str = Base64.encodeToString(nickNameText.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        int width = (workObj.getWidth() == null) ? 1 : workObj.getWidth();

        String picName = adjustWaterMarkSize(width);
        int fontSize = adjustFontSize(width);
        String url = workObj.getObjectUrl() + "?x-oss-process=image/watermark," + picName + ",text_" + base64Str + "," +
                "g_se,order_0,align_1,interval_8,color_FFFFFF,size_" + fontSize;

        return url;
    }

    /**
     * 生成带水印图和昵称水印的图片url，水印尺寸按图片宽度与屏幕宽度的比例计算
     *
     * @param width 屏幕宽度px
     * @return
     */
    private String getWaterMarkUrl(WorkObj workObj, int width) {
        // Sizes the watermark from image width over screen width in dp. With a 1080 px screen at
        // density 3 (360 dp) and a 1440 wide image, the factor is 4, giving an 80 px mark image
        // and text size 56.
        float widthDp = px2dip(this.getContext(), width);
        String nickNameText = "" + nickName;
        String base64Str = Base64.encodeToString(nickNameText.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        int imageWidth = (workObj.getWidth() == null) ? 1 : workObj.getWidth();
        int markImageSize = (int) (imageWidth / widthDp * 20);
        int textSize = (int) (imageWidth / widthDp * 14);
        // A very small factor would give text size 0, so it is raised to 1.
        textSize = textSize <= 0 ? 1 : textSize;

        // 16 converted to dp is used as the x and y offset; at density 3 that is 5.
        int waterMarkPadding = px2dip(this.getContext(), 16);
        // The mark image path carries its own resize query and is Base64-encoded below, so its ?
        // and commas do not break the outer parameter list.
        String picName = "workshop/soup/watermark/miao_big_image_remark.png?x-oss-process=image/resize," +
                "limit_0,w_" + markImageSize + ",h_" + markImageSize;
        String picName64 = Base64.encodeToString(picName.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        String url = workObj.getObjectUrl() + String.format("?x-oss-process=image/" +
                        "watermark,image_%s,text_%s,g_se,order_0,align_1,interval_8,size_%d,color_FFFFFF,x_%d,y_%d",
                picName64, base64Str, textSize, waterMarkPadding, waterMarkPadding);
        return url;
    }

    /**
     * 根据宽度选择水印图参数
     *
     * @param width
     * @return
     */
    public static String adjustWaterMarkSize(int width) {
        // Returns a fixed image_ parameter for a width bucket: up to 320, 480, 854, 960, 1280, and
        // above 1280.
        String sizeStr;
        if (width <= 320) {
            sizeStr = "image_d29ya3Nob3Avc291cC93YXRlcm1hcmsvYW5kcm9pZC9oZHBpL21pYW9fYmlnX2ltYWdlX3JlbWFyay5wbmc=";
        } else if (width <= 480) {
            sizeStr = "image_d29ya3Nob3Avc291cC93YXRlcm1hcmsvYW5kcm9pZC9tZHBpL21pYW9fYmlnX2ltYWdlX3JlbWFyay5wbmc=";
        } else if (width <= 854) {
            sizeStr = "image_d29ya3Nob3Avc291cC93YXRlcm1hcmsvYW5kcm9pZC94aGRwaS9taWFvX2JpZ19pbWFnZV9yZW1hcmsucG5n";
        } else if (width <= 960) {
            sizeStr = "image_d29ya3Nob3Avc291cC93YXRlcm1hcmsvYW5kcm9pZC94eGhkcGkvbWlhb19iaWdfaW1hZ2VfcmVtYXJrLnBuZw==";
        } else if (width <= 1280) {
            sizeStr = "image_d29ya3Nob3Avc291cC93YXRlcm1hcmsvYW5kcm9pZC94eHhoZHBpL21pYW9fYmlnX2ltYWdlX3JlbWFyay5wbmc=";
        } else if (width > 1280) {
            sizeStr = "image_d29ya3Nob3Avc291cC93YXRlcm1hcmsvYW5kcm9pZC94eHhoZHBpL21pYW9fYmlnX2ltYWdlX3JlbWFyay5wbmc=";
        } else {
            sizeStr = "image_d29ya3Nob3Avc291cC93YXRlcm1hcmsvYW5kcm9pZC94aGRwaS9taWFvX2JpZ19pbWFnZV9yZW1hcmsucG5n";
        }
        return sizeStr;
    }

    /**
     * 根据宽设置字体大小
     *
     * @param width
     * @return
     */
    public static int adjustFontSize(int width) {
        // Font size grows with width: 20, 25, 30 or 35 up to 320, 480, 854 and 960, and 54 for
        // anything wider. For example, 1080 gives 54.
        int fontSize;
        if (width <= 320) {
            fontSize = 20;
        } else if (width <= 480) {
            fontSize = 25;
        } else if (width <= 854) {
            fontSize = 30;
        } else if (width <= 960) {
            fontSize = 35;
        } else if (width <= 1920) {
            fontSize = 54;
        } else {
            fontSize = 54;
        }
        return fontSize;
    }


    /**
     * 设置预览大图时是否可进入用户详情页及对应的userId
     *
     * @param isEnterUserDetailPage
     */
    public void setEnterUserDetailPage(boolean isEnterUserDetailPage, Long userId) {
        // Both values are only read by preview, so they must be set before a tap to take effect.
        this.isEnterUserDetailPage = isEnterUserDetailPage;
        this.userId = userId;
    }
}
