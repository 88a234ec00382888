/*
 * Shared constants: a log tag, intent and preference keys, an animator name, the length of a day
 * in milliseconds and a name/id separator.
 */
package com.galvafen.miao.constant;

public class CommonConstants {

    public static final String TAG = "CALTAREN_TAG";
    /**
     * intent的key
     */
    public static final String INTENT_KEY = "value";
    public static final String CIRCLE_PERMISSION_SP_KEY = "CIRCLE_PERMISSION_SP_KEY";
    public static final String LOGIN_USER_ID_SP_KEY = "LOGIN_USER_ID_SP_KEY";
    public static final String ALPHA_BREATH_ANIMATOR = "ALPHA_BREATH_ANIMATOR";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000; the L suffix makes the multiplication run in long.
     */
    public static final Long MILLISECOND_24_HOURS = 24 * 60 * 60 * 1000L;
    /**
     * ROWS is not final, so any code can change this shared value at runtime.
     */
    public static int ROWS = Integer.MAX_VALUE;
    public static final String NAME_AND_ID_SPLIT = "π=oklkh##";


}
