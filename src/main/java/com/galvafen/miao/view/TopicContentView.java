/*
 * Shows a topic header for a circle detail page: the topic name through a format string, a
 * description with an optional line cap, a rounded logo, and the story and view counts. The logo
 * URL is transferred, resized to a square of 50dp, then loaded with Glide using the shared
 * rounded-corner options. The counts pass through getNumStr, which shows values of 10000 and
 * above, rounded to the nearest hundred, in units of ten thousand. The SlidingTabLayout is exposed
 * so the host can attach its pages and toggle its visibility.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.text.DecimalFormat;

/**
 * 圈子详情，话题信息。
 */

public class TopicContentView extends ConstraintLayout {

    private SlidingTabLayout slidingTabLayout;
    private TextView tvTopic;
    private ImageView ivLogo;
    private TextView tvDesc;
    private TextView tvStoryNum;
    private TextView tvLikeNum;

    /**
     * Built once in initView and reused for every logo load: center crop first, then 4dp rounded
     * corners.
     */
    private RequestOptions roundedOptions;
    /**
     * 50dp in pixels; used both as the width and height asked of generateSizeUrl and as the Glide
     * override size.
     */
    private int size;

    public TopicContentView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TopicContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_topic_content, this);
        roundedOptions = new RequestOptions().
                transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4)));
        tvTopic = findViewById(R.id.tv_name);
        ivLogo = findViewById(R.id.iv_image);
        tvDesc = findViewById(R.id.tv_desc);
        tvStoryNum = findViewById(R.id.tv_story_num);
        tvLikeNum = findViewById(R.id.tv_like_num);
        slidingTabLayout = findViewById(R.id.view_tab_layout);
        size = DensityUtil.dp2px(50);
    }

    /**
     * 获取圈子Tab
     *
     * @return Tab
     */
    public SlidingTabLayout getTabLayout() {
        return slidingTabLayout;
    }

    public void showData(TopicInfo topicInfo, int lines,Activity ac) {
        // 话题（#xxxx#）
        String topic =TextUtils.isEmpty(topicInfo.getName()) ? "" :topicInfo.getName();
        topic = RWrapper.getString(R.string.circle_topic_tag, topic);
        tvTopic.setText(topic);

        // 描述
        if (lines != 0) {/** 默认显示*/
            tvDesc.setMaxLines(lines);
        }
        String desc = TextUtils.isEmpty(topicInfo.getDesc()) ? "" : topicInfo.getDesc();
        tvDesc.setText(desc);

        // Logo
        String logoPath = AliOssTokenInfo.transferUrl(topicInfo.getLogo());
        logoPath = AliOssTokenInfo.generateSizeUrl(logoPath, size, size);
        // override(size) sets both dimensions to size, so the decoded logo is square; a gray color
        // resource shows if the load fails.
        GlideApp.with(getContext()).load(logoPath).apply(roundedOptions).override(size).error(R.color.gray2).into(ivLogo);

        // 故事数、阅读数
        tvStoryNum.setText(getNumStr(topicInfo.getStoryCount()));
        tvLikeNum.setText(getNumStr(topicInfo.getViewCount()));
    }

    public void setTabVisibility(int visibility) {
        slidingTabLayout.setVisibility(visibility);
    }

    //数字大于等于10000时，四舍五入到百位数，并以万为单位显示
    private String getNumStr(Integer value) {
        // A null count is shown as "0".
        if (value == null) {
            value = 0;
        }
        String numStr = value.toString();
        // For example, 123456 rounds to 123500, which divides to 12.35, and "#.##" gives "12.35"
        // inside the unit string; 10000 gives "1". Values below 10000, including negatives, are
        // shown unchanged.
        if (value >= 10000) {
            float valueToFloat = (float) roundHundreds(value) / 10000;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            numStr = RWrapper.getString(R.string.circle_statistical_unit, decimalFormat.format(valueToFloat));
        }
        return numStr;
    }

    /*
     * 将value四舍五入到百位数
     * value>=50 value/100*100+100
     * value<50 value/100*100
     *
     * @param value 需操作的数字
     */
    private int roundHundreds(int value) {
        // For an int argument Math.round returns the same value for ordinary counts.
        int valueToInt = Math.round(value);//四舍五入
        // The last two digits decide the rounding: 12349 ends in 49 and becomes 12300, while 12350
        // ends in 50 and becomes 12400.
        if (valueToInt % 100 < 50) {  //百位数后面的二位数小于50 百位数为value/100*100
            return valueToInt / 100 * 100;
        } else { //百位数后面的二位数大于等于50 百位数为value/100*100+100
            return valueToInt / 100 * 100 + 100;
        }
    }
}
