/*
 * Shared constants for the account screens: code and password lengths, integer modes that pick
 * which flow a screen runs, and the string keys under which screens pass the mode, cached phone,
 * password and invite code to each other.
 */
package com.galvafen.miao.account;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface AccountConstants {

    int DEFAULT_CODE_LENGTH = 6;
    int MIN_PWD_LENGTH = 6;

    /**
     * Mode values are carried in intents under KEY_MODE, and InputPhoneActivity maps them to
     * verify-code request types.
     */
    int KEY_MODE_ONLY_VERIFY_PHONE = 0;
    int KEY_MODE_REGISTER = 1;
    int KEY_MODE_FORGET_PWD = 2;
    int KEY_MODE_UPDATE_PWD = 3;
    int KEY_MODE_BIND_PHONE = 4;
    int KEY_MODE_SNS_REGISTER = 5;

    String KEY_INVITE_CODE = "KeyInviteCode";

    /**
     * Source-retention IntDef, so lint limits annotated ints to the six modes but nothing of it
     * exists at runtime.
     */
    @IntDef({KEY_MODE_ONLY_VERIFY_PHONE
            , KEY_MODE_REGISTER
            , KEY_MODE_FORGET_PWD
            , KEY_MODE_UPDATE_PWD
            , KEY_MODE_BIND_PHONE
            , KEY_MODE_SNS_REGISTER})
    @Target({ElementType.FIELD
            , ElementType.PARAMETER
            , ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.SOURCE)
    @interface ModeDef {

    }

    String KEY_AUTO_LOGIN_PHONE = "KeyAutoLoginPhone";
    String KEY_AUTO_LOGIN_PWD = "KeyAutoLoginPwd";

    String KEY_OPENED_EDIT_NAME = "KeyOpenedEditName";

    String KEY_MODE = "KeyCachePwd";
    String KEY_CACHE_PHONE = "KeyCachePhone";
    String KEY_CACHE_PWD = "KeyCachePwd";
}
