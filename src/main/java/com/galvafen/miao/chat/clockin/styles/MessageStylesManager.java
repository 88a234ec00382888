/*
 * Maps message type keys to shared style instances and drops messages whose type has no style, so
 * that every row left in a list has a style to render it.
 */
package com.galvafen.miao.chat.clockin.styles;

import com.galvafen.mini.info.message.ClockInMessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageStylesManager {

    /**
     * One instance per type is shared by every row of that type, so calling setOperateActions on
     * it affects all of those rows.
     */
    private static Map<String, BaseMessageStyle> supportStyleType = new HashMap<String, BaseMessageStyle>() {{
        put("gw", new MessageCommentStyle());
        put("gc", new MessageReplyStyle());
        put("gl", new MessageLikeStyle());
    }};

    public static Map<String, BaseMessageStyle> getSupportMessageStyle() {
        return supportStyleType;
    }

    /**
     * A null list gives a new empty list, and an empty list is returned as is. Otherwise a new
     * list keeps only the entries whose type is a key here, in order; for types gw, xx and gl, two
     * entries remain.
     */
    public static List<ClockInMessageInfo> filterUnhandMessageType(List<ClockInMessageInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        } else if (!list.isEmpty()) {
            List<ClockInMessageInfo> result = new ArrayList<>();
            for (ClockInMessageInfo info : list) {
                if (supportStyleType.containsKey(info.getMessageType()))
                    result.add(info);
            }
            list = result;
        }
        return list;
    }

}
