/*
 * Renders each notification content entry either as HTML-formatted text or as an image scaled to
 * fit a square box of maxWidth pixels per side. An image loads through Glide from its local file
 * when that file still exists. Otherwise it loads from the remote URL rewritten by
 * AliOssTokenInfo, asking for a sized thumbnail when the pixel area is small enough. Tapping an
 * image opens a single-item photo preview and passes the thumbnail URL along for the viewer.
 */
package com.galvafen.miao.homepage.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.NotificationContent;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ContentAdapter extends BaseQuickAdapter<NotificationContent, BaseViewHolder> {
    private static final String TAG = ContentAdapter.class.getSimpleName();

    /**
     * Side of the bounding box, in pixels, that both image dimensions are clamped to; it is
     * computed once when the adapter is created.
     */
    private int maxWidth = DensityUtil.dp2px(214);

    public ContentAdapter() {
        super(R.layout.item_notification_content, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NotificationContent item) {
        ImageView imageView = helper.getView(R.id.imv);
        TextView tv = helper.getView(R.id.tv);
        String content = item.getContent();
        if (content == null) {
            content = "";
        }
        // Newlines become <br> because HTML rendering collapses raw line breaks. The replacement
        // also runs for image entries, where content is the image URL.
        content = content.replaceAll("\n", "<br>");

        // type 3: text content
        if (Objects.equals(item.getType(), 3)) {
            imageView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
            // single-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv.setText(Html.fromHtml(content));
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            // When a dimension is missing, the default is maxWidth wide and three quarters of that
            // tall, a 4:3 box.
            int width = item.getWidth() == null ? maxWidth : item.getWidth();
            int height = item.getHigh() == null ? (int) (maxWidth * 0.75) : item.getHigh();
            // Scales down proportionally to fit the width. With maxWidth 600, a 1200x800 image
            // becomes 600x400.
            if (width > maxWidth) {
                height = (int) (height * (maxWidth * 1.0f / width));
                width = maxWidth;
            }
            // Then fits the height while keeping the width at least half of maxWidth, so
            // centerCrop trims very tall images instead of shrinking them to a sliver. With
            // maxWidth 600, a 300x1200 image gives width 150, raised to 300, and height 600.
            if (height > maxWidth) {
                width = (int) (width * (maxWidth * 1.0f / height));
                width = Math.max(width, maxWidth / 2);
                height = maxWidth;
            }
            Drawable drawable = RWrapper.getDrawable(R.color.gray);
            String localPath = item.getLocalPath();
            String url = AliOssTokenInfo.transferUrl(content);
            String thumbUrl = url;
            // A local file that still exists is used ahead of the network copy, and the
            // damaged-image icon shows if loading it fails.
            if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
                GlideApp.with(getContext())
                        .load(new File(localPath))
                        .override(width, height)
                        .placeholder(drawable)
                        .centerCrop()
                        .error(R.drawable.icon_damage_image)
                        .into(imageView);
            } else {
                // Only images whose pixel area is under this limit request a resized thumbnail
                // from the server. Larger ones load the full URL at the override size and log an
                // error.
                if (width * height < 20971520) {
                    thumbUrl = AliOssTokenInfo.generateSizeUrl(url, width, height, AliOssTokenInfo.WorkSuffixFillJPG);
                } else {
                    LogWrapper.e(TAG, "<<< 图片尺寸过大，不能使用ali缩略图 >>> w=" + width + " , h=" + height);
                }
                GlideApp.with(getContext())
                        .load(thumbUrl)
                        .override(width, height)
                        .error(drawable)
                        .centerCrop()
                        .placeholder(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into(imageView);
            }
            // Effectively final copy, so the click lambda can capture the thumbnail URL chosen
            // above.
            String finalThumbUrl = thumbUrl;
            imageView.setOnClickListener(v -> {
                PhotoOperateParam param = new PhotoOperateParam();
                ArrayList<String> paths = new ArrayList<>();
                String preUrl;
                Map<String, String> thumbMap = new HashMap<>();
                // In the remote case, fetching of the full-size image starts at IMMEDIATE priority
                // before the preview opens, and the full URL is mapped to the thumbnail already
                // shown.
                if (TextUtils.isEmpty(localPath) || !FileUtil.checkFileExist(localPath)) {
                    preUrl = url;
                    GlideApp.with((Context) getContext())
                            .load(url)
                            .priority(Priority.IMMEDIATE)
                            .preload();
                    thumbMap.put(preUrl, finalThumbUrl);
                } else {
                    preUrl = localPath;
                }
                paths.add(preUrl);
                // The preview needs an Activity, so nothing opens when the adapter's context is
                // not one.
                if (!paths.isEmpty() && getContext() instanceof Activity) {
                    param.previewPaths = paths;
                    param.previewIndex = 0;
                    param.previewThumbMap = thumbMap;
                    param.isVideo = false;
                    PhotoWrapper.getInstance()
                            .startOperate(4,
                                    (Activity) getContext(), param, null);
                }
            });
        }
    }
}
