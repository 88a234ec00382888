package com.galvafen.miao.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.TalkMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;
import java.util.Objects;

public class TalkMessageInfoItem {

    private TalkMessageInfo messageInfo;

    public TalkMessageInfoItem(TalkMessageInfo info) {
        this.messageInfo = info;
    }

    public CharSequence content(Context context) {
        String content = messageInfo.getContent();
        CharSequence finalContent;
        if (TextUtils.isEmpty(content)) {
            content = "";
            finalContent = content;
        } else {
            Integer emotionImgId = TalkMessageHelper.getEmotionImgId(content);
            if (emotionImgId != null && emotionImgId != 0) {
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                finalContent = spannable;
                spannable.append(" ");
                ImageSpan imageSpan = new ImageSpan(context, emotionImgId);
                spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                finalContent = content;
            }
        }
        return finalContent;
    }

    public String timeText() {
        Long sendTime = messageInfo.getSendTime();
        if (sendTime == null) {
            sendTime = System.currentTimeMillis();
        }
        return TimeUtils.getDate(TimeUtils.getSafeDateFormat("MM月dd日 HH:mm"), sendTime);
    }

    public String imageUrl() {
        WorkObj workObj = firstObj();
        String content = "";
        if (workObj != null) {
            Integer type = workObj.getType();
            if (Objects.equals(type, 1)) {
                content = AliOssTokenInfo.transferUrl(workObj.getObjectId());
            } else {
                content = AliOssTokenInfo.transferUrl(workObj.getThumbnail());
            }
        }
        return content;
    }

    public String title() {
        String title = messageInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            WorkObj workObj = firstObj();
            if (workObj != null) {
                Integer type = workObj.getType();
                if (Objects.equals(type, 1)) {
                    title = RWrapper.getString(R.string.message_image);
                } else {
                    title = RWrapper.getString(R.string.message_video);
                }
            }
        }
        if (Objects.equals(messageInfo.getDeleted(), 1)) {
            title = RWrapper.getString(R.string.message_content_deleted);
        }
        return title;
    }


    public WorkObj firstObj() {
        List<WorkObj> ojb = messageInfo.getWorkObject();
        WorkObj workObj = null;

        if (ojb != null && ojb.size() > 0) {
            workObj = ojb.get(0);
        }
        return workObj;
    }

    public String messageNum() {
        Integer messageNum = messageInfo.getUnReadCount() == null ? 0 : messageInfo.getUnReadCount();
        String num = messageNum > 99 ? "99+" : String.valueOf(messageNum);

        if (messageNum == 0) {
            num = "";
        }
        return num;
    }

}
