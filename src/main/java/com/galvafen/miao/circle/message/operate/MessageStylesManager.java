/*
 * Registers one BaseMessageStyle per supported message type code and uses that registry to drop
 * messages whose type has no style.
 */
package com.galvafen.miao.circle.message.operate;

import com.galvafen.miao.circle.message.BaseMessageStyle;
import com.galvafen.miao.circle.message.styles.MessageCommentStyle;
import com.galvafen.miao.circle.message.styles.MessageFocusStyle;
import com.galvafen.miao.circle.message.styles.MessageLikeStyle;
import com.galvafen.miao.circle.message.styles.MessagePublishStyle;
import com.galvafen.miao.circle.message.styles.MessageReplyStyle;
import com.galvafen.mini.info.circle.CircleMessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageStylesManager {

    /**
     * Filled by an instance initializer in an anonymous HashMap subclass, hence the
     * serialVersionUID; the five keys w, c, n, l and f are the supported codes.
     */
    private static Map<String, BaseMessageStyle> supportStyleType = new HashMap<String, BaseMessageStyle>() {

        private static final long serialVersionUID = -2807410170802317793L;

        {
            put("w", new MessageCommentStyle());
            put("c", new MessageReplyStyle());
            put("n", new MessagePublishStyle());
            put("l", new MessageLikeStyle());
            put("f", new MessageFocusStyle());
        }
    };

    public static Map<String, BaseMessageStyle> getSupportMessageStyle() {
        // Returns the live map, not a copy, so entries a caller adds or removes change what
        // filterUnhandMessageType keeps.
        return supportStyleType;
    }

    public static List<CircleMessageInfo> filterUnhandMessageType(List<CircleMessageInfo> messageInfos) {
        List<CircleMessageInfo> filterInfos;
        // Null gives a new empty list and a non-empty list gives a new filtered one, but an empty
        // list comes back as the same object; types w, x, f keep w then f.
        if (messageInfos == null) {
            filterInfos = new ArrayList<>();
        } else if (!messageInfos.isEmpty()) {
            filterInfos = new ArrayList<>();
            Iterator<CircleMessageInfo> iterator = messageInfos.iterator();
            while (iterator.hasNext()) {
                CircleMessageInfo info = iterator.next();
                if (supportStyleType.containsKey(info.getMessageType())) {
                    filterInfos.add(info);
                }
            }
        } else {
            filterInfos = messageInfos;
        }
        return filterInfos;
    }
}
