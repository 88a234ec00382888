/*
 * Holds either a collected picture or a date-header timestamp for the picture list, and reports
 * which one through getItemType. getWorkObj builds a new WorkObj from the picture on each call,
 * with a thumbnail URL scaled so the longer side is at most 480.
 */
package com.galvafen.miao.me;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.tribe.WorkObj;

/**
 * 描述:收藏项目
 */
public class CollectionPicItem implements MultiItemEntity {

    private Long day;

    private CollectionPicInfo collectionPicInfo;

    private int defaultMaxWidth = 480;

    public CollectionPicItem(CollectionPicInfo collectionPicInfo) {
        this.collectionPicInfo = collectionPicInfo;
    }

    public CollectionPicItem(Long day) {
        this.day = day;
    }

    public Long getDay() {
        return day;
    }

    public CollectionPicInfo getCollectionPicInfo() {
        return collectionPicInfo;
    }

    @Override
    public int getItemType() {
        // Each constructor sets only one field, so an item is either a picture (2) or a date (1);
        // 0 only occurs when a null was passed in.
        return collectionPicInfo != null ? 2 : (day != null ? 1 : 0);
    }

    public WorkObj getWorkObj() {
        WorkObj workObj = null;
        if (collectionPicInfo != null) {
            workObj = new WorkObj();
            workObj.setObjectId(collectionPicInfo.getObjectId());
            String url = AliOssTokenInfo.transferUrl(collectionPicInfo.getObjectId());
            workObj.setObjectUrl(url);
            workObj.setWidth(collectionPicInfo.getWidth());
            workObj.setHigh(collectionPicInfo.getHigh());
            // 换算缩略图大小
            int imageWidth = (null == collectionPicInfo.getWidth()) ? 1 : collectionPicInfo.getWidth();
            int imageHigh = (null == collectionPicInfo.getHigh()) ? 1 : collectionPicInfo.getHigh();
            int timeLineShowWidth = defaultMaxWidth;
            // Long side is capped at 480, e.g. 2000x1000 gives 480x240, while 1000x2000 takes the
            // branch below and gives 240x480.
            int timeLineShowHigh = imageHigh * timeLineShowWidth / imageWidth;
            // 高大于宽
            if (imageHigh > imageWidth) {
                timeLineShowHigh = defaultMaxWidth;
                timeLineShowWidth = imageWidth * timeLineShowHigh / imageHigh;
            }
            String fallbackUrl = (null == url) ? "" : url;
            // Pictures of 20*1024*1024 pixels or more get the full object URL (or "" if it is
            // null) instead of a sized URL.
            workObj.setThumbnailUrl((imageHigh * imageWidth) < (20 * 1024 * 1024) ? AliOssTokenInfo.generateSizeUrl(url, timeLineShowWidth, timeLineShowHigh) : fallbackUrl);
        }
        return workObj;
    }
}
