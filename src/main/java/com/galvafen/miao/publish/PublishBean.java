/*
 * Plain data holder with public fields for a post's text, location, selected local media, topics
 * and related switches and info objects, plus one helper that converts the selected media into
 * WorkObj items.
 */
package com.galvafen.miao.publish;

import androidx.annotation.Nullable;

import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.media.LocalMedia;

import java.util.List;

public class PublishBean {
    public String content;
    public Long id;
    public POI poi;
    public List<LocalMedia> selectedMedias;
    public List<TopicInfo> topicList;
    public Integer friendSwitch;
    public Integer excellentStatus;
    public WorkObj workObj;
    public WorkInfo workInfo;

    public Integer pushType;
    public Integer chatType;
    public BottleTagInfo bottleTagInfo;
    //加一
    public PlusOneInfo plusOneInfo;

    @Nullable
    public List<WorkObj> convertWorkObjs() {
        if (selectedMedias == null || selectedMedias.isEmpty()) {
            return null;
        }

        return MeidaUtils.transferLocalMedia2WorkObj(selectedMedias);
    }
}
