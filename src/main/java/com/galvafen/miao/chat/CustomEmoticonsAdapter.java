/*
 * Binds custom emoticon items to square grid cells and loads a size-reduced image URL through
 * Glide. Each cell is a quarter of the screen width minus 60 dp. The requested image size keeps
 * the aspect ratio and fits the longer side into 120 dp. GIFs load the full image with the small
 * one as thumbnail. Other images load the small URL, or the bundled add icon for the add item,
 * with placeholder and error drawables.
 */
package com.galvafen.miao.chat;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.views.GlideRequest;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.photo.media.PictureMimeType;

public class CustomEmoticonsAdapter extends BaseQuickAdapter<CustomEmoticonsInfo, BaseViewHolder> implements LoadMoreModule {
    private static final String TAG = CustomEmoticonsAdapter.class.getSimpleName();

    // 请求图片
    private RequestOptions options;

    /**
     * 120 dp in pixels, the target for the image's longer side.
     */
    private int defaultMaxWidth;

    public CustomEmoticonsAdapter() {
        super(R.layout.item_custom_emoticons);
        options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(8f)));
        defaultMaxWidth = DensityUtil.dp2px(120f);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomEmoticonsInfo item) {
        ImageView imvImage = helper.getView(R.id.iv_emotion);
        String imageUrl = AliOssTokenInfo.transferUrl(item.getObjectId());

        ViewGroup.LayoutParams layoutParams = imvImage.getLayoutParams();
        // Four cells fill the screen width minus 60 dp; e.g. with 60 dp at 180 px on a 1080 px
        // screen, each cell is (1080 - 180) / 4 = 225 px square.
        layoutParams.width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(60f)) / 4;
        layoutParams.height = layoutParams.width;
        imvImage.setLayoutParams(layoutParams);

        // Missing dimensions count as 1 so the ratio below has a divisor.
        int width = item.getWidth() == null ? 1 : item.getWidth();
        int high = item.getHigh() == null ? 1 : item.getHigh();

        // The longer side is fitted to 120 dp while keeping the aspect ratio; for example width
        // 200 and height 400 gives shownWidth = 60 dp and shownHeight = 120 dp.
        int shownWidth = defaultMaxWidth, shownHeight = (defaultMaxWidth * high) / width;
        if (high > width) {
            shownWidth = (defaultMaxWidth * width) / high;
            shownHeight = defaultMaxWidth;
        }
        String smallImageUrl = imageUrl == null ? "" : imageUrl;
        // Only images under 20 * 1024 * 1024 pixels get a resized URL; larger ones keep the
        // original URL and are logged.
        if (high * width < 20 * 1024 * 1024) {
            smallImageUrl = AliOssTokenInfo.generateSizeUrl(imageUrl, shownWidth, shownHeight);
        } else {
            LogWrapper.e(TAG, "<<< 图片尺寸过大，不能使用ali缩略图 >>> w=" + width + " , h=" + high);
        }

        GlideRequest<Drawable> loadThumb = GlideApp.with(getContext()).load(smallImageUrl);
        // The add item, matched by reference to the presenter's constant, loads the bundled icon
        // instead of a URL.
        if (item == CustomEmoticonsPresenter.ADD_CUSTOM_EMOTICONS_INFO) {
            loadThumb = GlideApp.with(getContext()).load(Integer.valueOf(R.drawable.icon_add_custom_emoticons));
        }
        // The GIF check reads the small URL; a GIF loads the original at the fitted size, with the
        // small URL as thumbnail and full disk caching, so the add-icon request is not used on
        // this path.
        if (PictureMimeType.isImageGif(smallImageUrl)) {
            //gif大图
            GlideApp.with(getContext())
                    .load(imageUrl).thumbnail(GlideApp.with(getContext()).load(smallImageUrl))
                    .override(shownWidth, shownHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imvImage);
        } else {
            //其他图片
            loadThumb.placeholder(RWrapper.getDrawable(R.color.gray_bg))
                    .error(RWrapper.getDrawable(R.drawable.icon_default_avatar))
                    .into(imvImage);
        }
    }

}
