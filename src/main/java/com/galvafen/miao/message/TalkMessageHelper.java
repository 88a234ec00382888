package com.galvafen.miao.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TalkMessageHelper {

    /**
     * 爱心
     */

    public static final int TYPE_LIKE = 1;
    /**
     * 抱一抱
     */

    public static final int TYPE_BAO = 2;
    /**
     * 加油加油
     */

    public static final int TYPE_REFUEL = 3;
    /**
     * 爱心，
     */
    public static final String KEY_LOVE = "[爱心]";
    /**
     * 加油
     */
    public static final String KEY_REFUEL = "[加油]";
    /**
     * 抱抱
     */
    public static final String KEY_BAO = "[抱抱]";

    /**
     * 爱心，加油，抱一抱这一类的表情图标
     */
    private static final Map<String, Integer> customEmotionMap = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 8474708791511149158L;

        {
            put(KEY_LOVE, R.drawable.icon_emotion_agree);
            put(KEY_REFUEL, R.drawable.icon_emotion_refuel);
            put(KEY_BAO, R.drawable.icon_emotion_bao);
        }
    };

    /**
     * 大图爱心，加油，抱一抱这一类的表情图标
     */
    private static final Map<String, Integer> customEmotionBigMap = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 8474708791511149158L;

        {
            put(KEY_LOVE, R.drawable.icon_emotion_agree_big);
            put(KEY_REFUEL, R.drawable.icon_emotion_refuel_big);
            put(KEY_BAO, R.drawable.icon_emotion_bao_big);
        }
    };

    private static final Map<String, Integer> actionMap = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 8474708791511149158L;

        {
            put(KEY_LOVE, TYPE_LIKE);
            put(KEY_REFUEL, TYPE_REFUEL);
            put(KEY_BAO, TYPE_BAO);
        }
    };

    public static Integer getEmotionImgId(String key) {
        return getEmotionImgId(key, false);
    }

    public static Integer getEmotionImgId(String key, boolean isBig) {
        return isBig ? customEmotionBigMap.get(key) : customEmotionMap.get(key);
    }

    public static Integer getActionType(String key) {
        return actionMap.get(key);
    }


    public static CharSequence content(Context context, String content, TextView tvMessageContent) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            Integer emotionImgId = getEmotionImgId(content);
            if (emotionImgId != null && emotionImgId != 0) {
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                spannable.append(" ");
                Drawable drawable = RWrapper.getDrawable(emotionImgId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, tvMessageContent.getLineHeight(), tvMessageContent.getLineHeight());
                    //设置要显示在哪里
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spannable;
            }
        }
        return content;
    }


    public static String customEmotionConvert(Context context, String content, TextView tvMessageContent) {
        if (!TextUtils.isEmpty(content)) {
            String pattern = "\\[.*?\\]";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(content);
            Map<String, Integer> map = new HashMap<>();
            while (m.find()) {
                map.put(m.group(), getEmotionImgId(m.group()));
            }
            for (int i = 0; i < map.keySet().size(); i++) {

            }
        }
        return "";
    }

    private void replaceImg(String content) {

    }

    private static Spannable getSpan(int emotionImg, TextView tvMessageContent) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(" ");
        Drawable drawable = RWrapper.getDrawable(emotionImg);
        if (drawable != null) {
            drawable.setBounds(0, 0, tvMessageContent.getLineHeight(), tvMessageContent.getLineHeight());
            //设置要显示在哪里
            ImageSpan imageSpan = new ImageSpan(drawable);
            spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
