/*
 * Formats remaining-time strings for private and group chats from a count of seconds, and opens
 * the picture preview for a chat image. previewAllImg gathers the image objects of all messages
 * that have message info. It finds the index of the tapped image and gives each object without a
 * thumbnail a thumbnail URL capped to the screen size. It then prefers an existing local file over
 * the remote URL, preloading remote images through Glide. Finally it hands the list and index to
 * PicPreviewActivity.
 */
package com.galvafen.miao.chat;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.NumberUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.circle.PicOperateParam;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 描述    聊天Utils
 */

public final class ChatUtils {


    private final static String TAG = ChatUtils.class.getName();

    public static void loadChatTime(Activity activity, String userId) {
    }

    /**
     * 获取时间显示
     *
     * @param restTime 时间 秒
     * @return 剩余时间
     */
    public static String restTimeText(long restTime) {
        // Seconds are split into whole minutes and hours; e.g. 3725 s gives min 62 and hour 1, so
        // the hour branch passes hour 1, timeS from minRest 2 and timeMin from 3725 - 3720 = 5,
        // each of the last two padded through joinZeroNum with width 2.
        long min = restTime / 60;
        //h
        long hour = min / 60;
        String restText;
        if (hour > 0) {
            long minRest = min - hour * 60;
            String timeS = NumberUtils.joinZeroNum((int) minRest, 2);
            String timeMin = NumberUtils.joinZeroNum((int) (restTime - min * 60), 2);
            restText = RWrapper.getString(R.string.chat_rest_time_hms, String.valueOf(hour), timeS, timeMin);
        } else if (min > 0) {
            String timeS = NumberUtils.joinZeroNum((int) (restTime - min * 60), 2);
            restText = RWrapper.getString(R.string.chat_rest_time_ms, String.valueOf(min), timeS);
        } else {
            // Under a minute the raw seconds are passed without padding.
            restText = RWrapper.getString(R.string.chat_rest_time_s, String.valueOf(restTime));
        }
        return restText;
    }

    /**
     * 获取群聊时间显示
     *
     * @param restTime 时间 秒
     * @return 剩余时间
     */
    public static String restGroupTimeText(long restTime) {
        // Unlike restTimeText, all three parts are always passed with width 2, even when hours are
        // zero; e.g. 125 s gives hour 0, minRest 2 and seconds 5.
        long min = restTime / 60;
        long hour = min / 60;
        long minRest = min - hour * 60;
        String timeH = NumberUtils.joinZeroNum((int) hour, 2);
        String timeS = NumberUtils.joinZeroNum((int) minRest, 2);
        String timeMin = NumberUtils.joinZeroNum((int) (restTime - min * 60), 2);
        return RWrapper.getString(R.string.chat_group_rest_time_s, timeH, timeS, timeMin);
    }

    /**
     * 跳转到图片预览
     *
     * @param messageItems 信息列表
     * @param previewItem  预览item
     */
    public static void previewAllImg(@NonNull Activity activity, @NonNull List<MessageItem> messageItems, @NonNull MessageItem previewItem) {
        // Only the first work object of the tapped item is used to locate the preview index; if it
        // has none, nothing opens.
        List<WorkObj> previewList = previewItem.genWorkObjs();
        if (previewList == null || previewList.isEmpty()) {
            return;
        }
        List<WorkObj> workObjs = new ArrayList<>();
        for (MessageItem messageItem : messageItems) {
            // Messages without message info or without image objects add nothing to the preview
            // list.
            if (messageItem.getMessageInfo() == null) {
                continue;
            }
            List<WorkObj> objs = messageItem.genWorkObjs();
            if (objs == null) {
                continue;
            }

            if (objs.isEmpty()) {
                continue;
            }
            workObjs.addAll(objs);

        }
        // The screen size caps the requested thumbnail dimensions below.
        int maxWidth = DensityUtil.getScreenWidth(activity);
        int maxHeight = DensityUtil.getScreenHeight(activity);

        int previewIndex = 0;
        for (int i = 0, len = workObjs.size(); i < len; i++) {
            WorkObj workObj = workObjs.get(i);
            // Matching compares getI with the first preview object; if several objects match, the
            // last one wins, and with no match the index stays 0.
            if (Objects.equals(workObj.getI(), previewList.get(0).getI())) {
                previewIndex = i;
            }
            String oldUrl = workObj.getObjectUrl();

            //如果ali缩略连接不存在
            if (TextUtils.isEmpty(workObj.getThumbnailUrl()) && !AliOssTokenInfo.isThumbUrl(oldUrl)) {
                // 缩略图尺寸不超过屏幕尺寸
                int width = 0, height = 0;
                // A missing width or height leaves 0 for that side when the thumbnail URL is
                // built.
                if (workObj.getWidth() != null) {
                    width = Math.min(workObj.getWidth(), maxWidth);
                }
                if (workObj.getHigh() != null) {
                    height = Math.min(workObj.getHigh(), maxHeight);
                }
                // The thumbnail is written into the same objects that are later passed to the
                // preview.
                workObj.setThumbnailUrl(AliOssTokenInfo.createWorkThumb(oldUrl, width, height));
            }
        }

        final PicOperateParam picOperateParam = new PicOperateParam();
        for (int i = 0, len = workObjs.size(); i < len; i++) {
            //多级缓存机制
            WorkObj workObj = workObjs.get(i);
            // An existing local file is preferred; otherwise the remote URL is used and Glide
            // preloads it, the tapped image at IMMEDIATE priority and the others at NORMAL.
            String filePath = workObj.getObjectPath();
            if (TextUtils.isEmpty(workObj.getObjectPath()) || !FileUtil.checkFileExist(filePath)) {
                //预览原图
                //使用glide缓存
                filePath = workObj.getObjectUrl();
                //预加载当前图片
                GlideApp.with(activity).load(filePath).priority(i == previewIndex ? Priority.IMMEDIATE : Priority.NORMAL).preload();
            }
            // The chosen source replaces objectUrl, so the preview reads the local path when one
            // exists; an empty choice leaves objectUrl unchanged.
            if (!TextUtils.isEmpty(filePath)) {
                workObj.setObjectUrl(filePath);

            }
        }

        picOperateParam.previewIndex = previewIndex;
        picOperateParam.previewObj = workObjs;
        // The indicator is shown only for one to three images.
        picOperateParam.showIndicator = workObjs.size() > 0 && workObjs.size() <= 3;
        PicPreviewActivity.jump(activity, picOperateParam, -1);
    }
}
