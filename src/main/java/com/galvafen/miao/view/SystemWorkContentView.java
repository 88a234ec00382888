/*
 * Shows one SystemBottleInfo as a title, body text and the image of its first work object. The
 * image is sized to the screen width less 32 dp at a 16:9 ratio and loaded with Glide. showDate
 * does nothing for null input, and it hides the watermark on every other call.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public class SystemWorkContentView extends LinearLayout {

    private Context context;
    private ImageView imvWatermark;
    private TextView tvTitle;
    private TextView tvContent;
    private ConstraintLayout clImage;
    private ImageView imvImage;

    public SystemWorkContentView(Context context) {
        this(context, null);
    }

    public SystemWorkContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_system_work_content, this);
        this.context = context;
        clImage = findViewById(R.id.cl_image);
        imvImage = findViewById(R.id.imv_img);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        imvWatermark = findViewById(R.id.iv_watermark);
    }

    /**
     * Exposes the ImageView so the owner can work with the loaded image directly.
     */
    public ImageView getImageView() {
        return imvImage;
    }

    public void showDate(SystemBottleInfo mWorkInfo) {
        if (mWorkInfo == null) {
            return;
        }
        // Hidden when the content is null or empty; null is turned into an empty string before it
        // is displayed.
        tvContent.setVisibility(TextUtils.isEmpty(mWorkInfo.getContent()) ? View.GONE : View.VISIBLE);
        String content;
        if (mWorkInfo.getContent() == null) {
            content = "";
        } else {
            content = mWorkInfo.getContent();
        }
        tvContent.setText(content);
        List<WorkObj> workObjList = mWorkInfo.getWorkObject();
        // Only the first object is shown; with no objects the image container is hidden.
        if (workObjList != null && workObjList.size() > 0) {
            clImage.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imvImage.getLayoutParams();
            // Example: a 1080 px screen at density 3 gives 1080 - 96 = 984 px. Integer division
            // gives 984 / 16 = 61, so the height is 61 * 9 = 549 px rather than 553.
            int width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(32);
            params.width = width;
            params.height = width / 16 * 9;
            imvImage.setLayoutParams(params);
            WorkObj workObj = workObjList.get(0);
            String path;
            // Only the first work object's id is used; AliOssTokenInfo.transferUrl turns it into
            // the load path.
            path = AliOssTokenInfo.transferUrl(workObj.getObjectId());
            // Uses the application context, shows a gray placeholder while loading and on error,
            // and caches with DiskCacheStrategy.ALL.
            GlideApp.with(BaseApp.getInstance())
                    .load(path)
                    .error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imvImage);
        } else {
            clImage.setVisibility(View.GONE);
        }
        // The title is hidden when it is null or empty, but its text is still set.
        tvTitle.setVisibility(TextUtils.isEmpty(mWorkInfo.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(mWorkInfo.getTitle());
        imvWatermark.setVisibility(View.GONE);
    }


}
