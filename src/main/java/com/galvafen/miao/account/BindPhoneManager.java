/*
 * Tracks whether the logged-in user has bound a phone and prompts binding through
 * TipBindPhoneDialog. checkBindPhone asks the server and sets the shared static isBindPhone flag,
 * which the other methods read. Comment counters for stories and questions are kept in preferences
 * under a file name keyed by the stored login user id. The save methods bump these counters and
 * show the prompt once a counter reaches UNBIND_PHONE_COMMENT_NUMBER. isNeedBindPhone gates
 * publishing on the flag.
 */
package com.galvafen.miao.account;

import android.app.Activity;

import com.galvafen.miao.R;
import com.galvafen.miao.view.TipBindPhoneDialog;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IUserApi;

import java.util.Objects;

public class BindPhoneManager {
    /* 查询是否绑定手机, 未绑定时在评论次数达到上限后提示绑定手机 */

    public final static String MIAO_CONFIG_PATH = "workshop/miao_preload_config.json";

    public static final int PUBLISH_SOLVE = 0;   // 问题
    public static final int PUBLISH_STORY = 1;  //评论
    // 是否已绑定手机
    public static boolean isBindPhone = false;

    // 保存在preference 里面的数据
    public static String SAVE_COMMENT_NUMBER_NAME  = "SAVE_COMMENT_NUMBER_NAME_" + PreWrapper.getLong("LOGIN_USER_ID_SP_KEY", "LOGIN_USER_ID_SP_KEY") ;
    public static String SAVE_COMMENT_STORY_NUMBER = "SAVE_COMMENT_STORY_NUMBER"; // 要存储的story
    public static String SAVE_COMMENT_SOLVE_NUMBER = "SAVE_COMMENT_SOLVE_NUMBER"; // 要存储的sove

    // 未绑定手机
    public static int UNBIND_PHONE_COMMENT_NUMBER  = 5 ; //达到5次 就需要绑定手机



    public static void checkBindPhone(final Activity activity) {
        // Rebuilt on each check because the static initializer ran with whatever user id was
        // stored at class load; a later login would otherwise keep counting under the old user's
        // file.
        SAVE_COMMENT_NUMBER_NAME  = "SAVE_COMMENT_NUMBER_NAME_" + PreWrapper.getLong("LOGIN_USER_ID_SP_KEY", "LOGIN_USER_ID_SP_KEY") ;

        // The request is asynchronous, so isBindPhone keeps its previous value (false at start)
        // until a response arrives.
        Api.load(activity, Api.api(IUserApi.class).queryBindPhone(),
                (resp) -> {
                    if (BaseResponse.checkContent(resp)) {
                        // 绑定还是没有绑定
                        if (Objects.equals(resp.getContent().getChecked(), true)) {
                            //   已经绑定手机  不需要再判断
                            isBindPhone = true;
                        } else {
                            isBindPhone = false;
                            int storyNumber = PreWrapper.getInt(SAVE_COMMENT_NUMBER_NAME, SAVE_COMMENT_STORY_NUMBER);
                            int solveNumber = PreWrapper.getInt(SAVE_COMMENT_NUMBER_NAME, SAVE_COMMENT_SOLVE_NUMBER);
                            // Either counter alone at five or more is enough to show the
                            // non-blocking prompt (false argument).
                            if ((storyNumber >= UNBIND_PHONE_COMMENT_NUMBER) || solveNumber >= UNBIND_PHONE_COMMENT_NUMBER) {
                                TipBindPhoneDialog.getInstance().showTipBindPhoneDialog(activity, false);
                            }
                        }
                    } else {
                        // An empty or failed content check only toasts and leaves isBindPhone
                        // unchanged.
                        ToastWrapper.showToast(RWrapper.getString(R.string.account_check_bind_phone_fail));
                    }
                }, (code, msg) -> {
                    ToastWrapper.showToast(msg);
                    // A network or server error forces the flag to not bound.
                    isBindPhone = false;
                });
    }

    /**
     * Returns the inverse of isBindPhone; while unbound, both publish types show the prompt with
     * true, and any other type returns true without a dialog.
     */
    public static boolean isNeedBindPhone(final Activity activity, final int type) {
        boolean isNeedBindPhone = true;

        if (!isBindPhone) {
            switch (type) {
                case PUBLISH_SOLVE: //发布问题
                    TipBindPhoneDialog.getInstance().showTipBindPhoneDialog(activity, true);
                    break;

                case PUBLISH_STORY: // 主题
                    TipBindPhoneDialog.getInstance().showTipBindPhoneDialog(activity, true);
                    break;
                default:
                    break;
            }
        }

        if(isBindPhone){
            isNeedBindPhone = false;
        }

        return isNeedBindPhone;
    }

    public static void saveCommentStoryNumber(Activity activity) {
        int number = PreWrapper.getInt(SAVE_COMMENT_NUMBER_NAME, SAVE_COMMENT_STORY_NUMBER);
        // Counts only while the stored value is at most five, so it stops at six: stored 4 becomes
        // 5 and prompts, stored 5 becomes 6, stored 6 stays 6.
        if (number <= UNBIND_PHONE_COMMENT_NUMBER) {
            number = number + 1;
            PreWrapper.putInt(SAVE_COMMENT_NUMBER_NAME, SAVE_COMMENT_STORY_NUMBER, number);

        }

        // Once the limit is reached every later comment shows the prompt again until the flag says
        // bound.
        if (number >= UNBIND_PHONE_COMMENT_NUMBER && !isBindPhone) {
            TipBindPhoneDialog.getInstance().showTipBindPhoneDialog(activity, false);
        }

    }

    public static void saveCommentSolveNumber(Activity activity) {
        int number = PreWrapper.getInt(SAVE_COMMENT_NUMBER_NAME, SAVE_COMMENT_SOLVE_NUMBER);
        // Same capped counting as the story counter, under its own key in the same per-user file.
        if (number <= UNBIND_PHONE_COMMENT_NUMBER) {
            number = number + 1;
            PreWrapper.putInt(SAVE_COMMENT_NUMBER_NAME, SAVE_COMMENT_SOLVE_NUMBER, number);
        }

        if (number >= UNBIND_PHONE_COMMENT_NUMBER && !isBindPhone) {
            TipBindPhoneDialog.getInstance().showTipBindPhoneDialog(activity, false);
        }

    }
}
