/*
 * Shows a clock-in item's images in a swipeable pager sized to the screen width at 4:3, with a
 * page indicator, and opens a full-screen preview on tap. updateUI writes a thumbnail URL into
 * each WorkObj from its object id, asking for a resized URL when the image is wider than the
 * pager, then hands that same list to the adapter. A tap reaches preview, which gives each image
 * either a local file path or a remote URL and preloads the remote ones, putting the tapped image
 * first. It then opens PicPreviewActivity at the tapped index. The view's context must be an
 * Activity, because preview casts it to one.
 */
package com.galvafen.miao.chat.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Priority;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.miao.view.CommentUserNameView;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.indicator.CirclePageIndicator;
import com.galvafen.mini.info.circle.PicOperateParam;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public class ViewPagerImageView extends ConstraintLayout {
    private CustomViewPager customViewPager;
    private ViewPagerImageAdapter viewPagerImageAdapter;
    private CirclePageIndicator pageIndicator;
    private CommentUserNameView commentUserNameView;
    private TextView tvTime;
    /**
     * The same list instance held by the bound item and by the adapter; updateUI writes thumbnail
     * URLs into it and preview writes object URLs.
     */
    private List<WorkObj> workObject;
    /**
     * Pager size in pixels, computed once in initView and used by updateUI to decide when to
     * request a resized image.
     */
    private int width, height;


    public ViewPagerImageView(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_view_pager_image, this);
        customViewPager = findViewById(R.id.vp_image);
        pageIndicator = findViewById(R.id.view_indicator);
        ConstraintLayout.LayoutParams p = (LayoutParams) customViewPager.getLayoutParams();
        p.width = DensityUtil.getScreenWidth(getContext());
        // Uses the same 4:3 integer rounding as the adapter, so the requested size matches the
        // pager, for example 1080 by 810.
        p.height = p.width / 4 * 3;
        width = p.width;
        height = p.height;
        customViewPager.setLayoutParams(p);
        viewPagerImageAdapter = new ViewPagerImageAdapter(getContext());
        customViewPager.setAdapter(viewPagerImageAdapter);
        pageIndicator.setViewPager(customViewPager);
        // The position arrives boxed, so it is checked for null before being unboxed for preview.
        viewPagerImageAdapter.setOnNextAction((object, position) -> {
            if (position != null) {
                preview(position);
            }
        });
    }

    public void updateUI(@NonNull ClockInListInfo info, int type) {
        workObject = info.getWorkObject();
        // The indicator is shown only when there are at least two images.
        if (workObject != null && workObject.size() > 1) {
            pageIndicator.setVisibility(VISIBLE);
        } else {
            pageIndicator.setVisibility(GONE);
        }
        if (workObject != null) {
            for (int i = 0; i < workObject.size(); i++) {
                WorkObj work = workObject.get(i);
                // A null object id leaves the URL empty, and no resize is requested for it.
                String url = work.getObjectId() == null ? "" : AliOssTokenInfo.transferUrl(work.getObjectId());
                // Only images wider than the pager get a resized URL; for example, with a pager of
                // 1080 by 810, a 2000-wide image is requested at 1080 by 810, while narrower
                // images keep the plain URL.
                if (work.getWidth() != null && work.getWidth() > width) {
                    url = AliOssTokenInfo.generateSizeUrl(url, width, height);
                }
                workObject.get(i).setThumbnailUrl(url);
            }
        }
        viewPagerImageAdapter.setWorkObject(workObject);
        // The adapter returns POSITION_NONE, so this call rebuilds every page from the updated
        // list.
        viewPagerImageAdapter.notifyDataSetChanged();
    }

    private void preview(int index) {
        if (workObject != null && workObject.size() != 0) {
            PicOperateParam param = new PicOperateParam();
            // Declared outside the loop, but each pass assigns it in one of the two branches
            // before it is checked.
            String url = null;
            int length = workObject.size();
            WorkObj work;
            for (int i = 0; i < length; i++) {
                work = workObject.get(i);
                String path = work.getObjectPath();
                // An existing local file is used directly and is not preloaded; any other image
                // falls back to its remote URL.
                if (!TextUtils.isEmpty(path) && FileUtil.checkFileExist(path)) {
                    url = path;
                } else {
                    url = AliOssTokenInfo.transferUrl(work.getObjectId());
                    // The tapped image is preloaded at IMMEDIATE priority and the others at NORMAL
                    // priority, so the image that opens first tends to be cached first.
                    GlideApp.with(getContext()).load(url)
                            .priority(i == index ? Priority.IMMEDIATE : Priority.NORMAL)
                            .preload();
                }
                // An empty URL leaves the item's existing object URL unchanged.
                if (!TextUtils.isEmpty(url)) {
                    work.setObjectUrl(url);
                }
            }
            param.previewIndex = index;
            param.previewObj = workObject;
            // The preview receives the whole list, and the context cast throws unless this view
            // lives in an Activity.
            PicPreviewActivity.jump((Activity) getContext(), param, -1);
        }
    }
}
