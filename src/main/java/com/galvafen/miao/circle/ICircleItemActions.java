/*
 * Groups the callbacks a feed item runs on user taps, each returned as an action object rather
 * than as a method. Most receive the tapped CircleWorkInfo. Reply uses its own three-argument
 * callback, user clicks pass only a Long, and permission changes pair the work with an Integer.
 * Boss actions are optional.
 */
package com.galvafen.miao.circle;

import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.circle.CircleWorkInfo;

public interface ICircleItemActions {
    OnNextAction<CircleWorkInfo> clickMoreAction();

    OnNextAction<CircleWorkInfo> clickPlusOneAction();

    OnNextAction<CircleWorkInfo> clickFocusAction();

    OnViewNextAction<CircleWorkInfo> contentClickAction();

    OnViewNextAction<CircleWorkInfo> operateCommentAction();

    OnReplyAction operateReplayAction();

    OnNextAction<CircleWorkInfo> operateLikeAction();

    OnNextAction<CircleWorkInfo> operateShareAction();

    OnNextAction<CircleWorkInfo> lookMoreCommentAction();

    OnNextAction<CircleWorkInfo> lookDetailAction();

    OnNextAction<CircleWorkInfo> lookMoreLikeAction();

    OnNextAction<CircleWorkInfo> voiceClickUserAction();

    OnNextAction<CircleWorkInfo> titleClickUserAction();

    OnNextAction<CircleWorkInfo> reportWorkAction();

    OnNextAction<CircleWorkInfo> hideWorkAction();

    OnNextAction<CircleWorkInfo> deleteWorkAction();

    OnNextAction2<CircleWorkInfo, Integer> setWorkPermissionAction();

    OnNextAction<Long> operateClickUserAction();

    OnNextAction<CircleWorkInfo> publicAction();

    /**
     * Defaults to null, so implementers without boss actions need not override it and callers must
     * null-check the result.
     */
    @Nullable
    default BossActions bossActions(){
        return null;
    }
}
