/*
 * Static helpers for circle works. They queue a publish through the offline manager and normalize
 * fields after loading. They broadcast refresh, delete and add events on the default EventBus,
 * flag a work whose file is lost, and derive an open status from end and creation times. They also
 * append not-yet-published comments and likes.
 */
package com.galvafen.miao.circle;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.offline.CircleWorkPublishOperate;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.event.circle.EventAddLocalCircleWorkInfo;
import com.galvafen.mini.event.circle.EventDeleteCircleWorkInfo;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.info.circle.CircleTopicInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleHelper {

    /**
     * Open-status codes; openStatus describes how DEFAULT, PUBLICING and PUBLIC_OVER are chosen.
     */
    public static final int CIRCLE_OPEN_STATUS_DEFAULT = 0;
    public static final int CIRCLE_OPEN_STATUS_PUBLICING = 1;
    public static final int CIRCLE_OPEN_STATUS_PUBLIC_END = 2;
    public static final int CIRCLE_OPEN_STATUS_PUBLIC_OVER = 3;

    public static int  SHOW_MORE_COMMENT = 5;

    /**
     * 发布圈子作品
     */
    public static boolean  publishCircleWork(@NonNull PublishBean bean) {
        // Returns false and shows the lock toast when the user is barred from publishing.
        // Otherwise a CircleWorkPublishOperate wrapping the bean is handed to OfflineManager and
        // true is returned; true only means it was handed over, not that the publish succeeded.
        boolean queued;
        if (UserInfoManager.getInstance().isStopPublishWork()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.work_lock_hint));
            queued = false;
        } else {
            CircleWorkPublishOperate operate = new CircleWorkPublishOperate(new CircleWorkPublishOperate.PublishParam(bean));
            OfflineManager.getInstance().startOperate(operate);
            queued = true;
        }
        return queued;
    }

    public static void transferWorkInfoMemory(CircleWorkInfo workInfo, List<WorkObj> workObjs){
        // Null workInfo is ignored. Otherwise the photo URL goes through transferUrl, the work
        // object is filled from workObjs, and null liked or comment counts become 0 so they can be
        // unboxed afterwards.
        if (workInfo != null) {
            workInfo.setPhoto(AliOssTokenInfo.transferUrl(workInfo.getPhoto()));
            WorkObjDBUtils.transferWorkObjMemory(workInfo.getWorkObject(), workObjs);
            if (workInfo.getLikedCount() == null) {
                workInfo.setLikedCount(0);
            }
            if (workInfo.getCommentedCount() == null) {
                workInfo.setCommentedCount(0);
            }
        }
    }

    public static void refreshWorkInfo(CircleWorkInfo workInfo, CircleWorkInfo localWorkInfo, int refreshFlag) {
        EventRefreshCircleWorkInfo event = new EventRefreshCircleWorkInfo();
        event.workInfo = workInfo;
        event.refreshFlag = refreshFlag;
        // A JSON round trip gives the event its own CircleWorkInfo instead of the caller's
        // instance; a null localWorkInfo leaves the event field unset.
        if (localWorkInfo != null) {
            event.localWorkInfo = JsonUtils.parse(JsonUtils.toString(localWorkInfo), CircleWorkInfo.class);
        }
        EventBus.getDefault().post(event);
    }

    public static void deleteCircleWorkInfo(CircleWorkInfo workInfo) {
        EventDeleteCircleWorkInfo event = new EventDeleteCircleWorkInfo();
        event.workInfo = workInfo;
        EventBus.getDefault().post(event);
    }

    public static void addLocalCircleWorkInfo(CircleWorkInfo workInfo) {
        EventAddLocalCircleWorkInfo event = new EventAddLocalCircleWorkInfo();
        event.workInfo = workInfo;
        EventBus.getDefault().post(event);
    }

    /**
     * 标记作品错误
     */
    public static void markWorkFileLost(CircleWorkInfo workInfo, Integer type) {
        // Null input does nothing. Otherwise the work is saved with errorCode 1, its queued
        // offline request of the given type is dropped by id, and a base-only refresh is posted
        // with workInfo and localWorkInfo as the same object, unlike refreshWorkInfo, which copies
        // it.
        if (workInfo != null) {
            workInfo.setErrorCode(1);
            DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().update(workInfo);
            OfflineManager.getInstance().removeSerializeRequest(type, workInfo.getId());
            EventRefreshCircleWorkInfo event = new EventRefreshCircleWorkInfo();
            event.workInfo = workInfo;
            event.refreshFlag = MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_BASE;
            event.localWorkInfo = workInfo;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 获取作品状态
     */
    public static int openStatus(@NonNull CircleWorkInfo item) {
        int status = CIRCLE_OPEN_STATUS_DEFAULT;
        Long endTime = item.getEndTime();
        long current = System.currentTimeMillis();
        // A positive end time decides alone: if it is still ahead, the result is PUBLICING; once
        // reached or passed, it is PUBLIC_OVER.
        if (endTime != null && endTime > 0) {
            if (endTime > current) {
                status = CIRCLE_OPEN_STATUS_PUBLICING;
            }else{
                status = CIRCLE_OPEN_STATUS_PUBLIC_OVER;
            }
        } else {
            // 没有结束时间时，创建超过一天即视为结束
            if (item.getCreateTime()+(1000*60*60*24)<current){
                status = CIRCLE_OPEN_STATUS_PUBLIC_OVER;
            }
        }

        return status;
    }


    /**
     * 连接有效的评论(非网络评论)
     */
    public static void mergeComments(WorkInfo workInfo, List<CommentInfo> commentInfoList) {// 此处用于还没发布成功的评论
        // Null or empty input leaves workInfo untouched. Negative-id entries are appended to the
        // existing comments, creating the list if absent, without checking for ones already
        // present, so a repeated call adds them again. workInfo must be non-null when the input
        // has entries.
        if (commentInfoList != null && !commentInfoList.isEmpty()) {
            List<CommentInfo> comments = workInfo.getComments();
            if (comments == null) {
                comments = new ArrayList<>();
            }
            for (CommentInfo info : commentInfoList) {
                if (info.getId() != null && info.getId() < 0) {
                    comments.add(info);
                }
            }
            workInfo.setComments(comments);
        }
    }

    /**
     * 连接有效的评论(非网络评论)
     */
    public static void mergeComments(CircleWorkInfo workInfo, List<CommentInfo> commentInfoList){
        if (commentInfoList != null && !commentInfoList.isEmpty()) {
            List<CommentInfo> comments = workInfo.getComments();
            if (comments == null) {
                comments = new ArrayList<>();
            }
            for (CommentInfo info : commentInfoList) {
                if (info.getId() != null && info.getId() < 0) {
                    comments.add(info);
                }
            }
            workInfo.setComments(comments);
        }
    }

    /**
     * 合并喜欢
     */
    public static void mergeLikes(WorkInfo workInfo, List<LikedInfo> likedInfoList) {// 此处用于还没有发布成功的点赞
        // Same rule as mergeComments, applied to the liked list: only negative-id entries are
        // appended.
        if (likedInfoList != null && !likedInfoList.isEmpty()) {
            List<LikedInfo> likes = workInfo.getLikedList();
            if (likes == null) {
                likes = new ArrayList<>();
            }
            for (LikedInfo info : likedInfoList) {
                if (info.getId() != null && info.getId() < 0) {
                    likes.add(info);
                }
            }
            workInfo.setLikedList(likes);
        }
    }

    /**
     * 合并喜欢
     */
    public static void mergeLikes(CircleWorkInfo workInfo, List<LikedInfo> likedInfoList){
        if (likedInfoList != null && !likedInfoList.isEmpty()) {
            List<LikedInfo> likes = workInfo.getLikedList();
            if (likes == null) {
                likes = new ArrayList<>();
            }
            for (LikedInfo info : likedInfoList) {
                if (info.getId() != null && info.getId() < 0) {
                    likes.add(info);
                }
            }
            workInfo.setLikedList(likes);
        }
    }

    /**
     * TopicInfo 转 CircleTopicInfo
     */
    public static CircleTopicInfo topicInfoToCircleTopicInfo(TopicInfo topicInfo) {
        // Only id and name are carried over; other CircleTopicInfo properties keep their defaults.
        if (topicInfo == null) {
            return null;
        }
        CircleTopicInfo circleTopicInfo = new CircleTopicInfo();
        circleTopicInfo.setId(topicInfo.getId());
        circleTopicInfo.setName(topicInfo.getName());
        return circleTopicInfo;
    }

    /**
     * 深度复制TopicInfo
     */
    public static TopicInfo newTopicInfo(TopicInfo topic) {
        // Copies these eight properties into a new TopicInfo; a null topic throws
        // NullPointerException on the first getter.
        TopicInfo  object = new TopicInfo();
        object.setI(topic.getI());
        object.setId(topic.getId());
        object.setStoryCount(topic.getStoryCount());
        object.setLogo(topic.getLogo());
        object.setDesc(topic.getDesc());
        object.setChecked(topic.getChecked());
        object.setName(topic.getName());
        object.setViewCount(topic.getViewCount());
        return object;
    }

}
