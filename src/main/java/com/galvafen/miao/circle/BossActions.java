/*
 * Bundles seven callbacks, each receiving a CircleWorkInfo, so a caller can hand them over
 * together as one object. The constructor stores each argument in the public field of the same
 * name; null arguments are stored as given. The fields are public and not final, so any holder can
 * read, invoke or replace a single callback after construction.
 */
package com.galvafen.miao.circle;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.info.circle.CircleWorkInfo;

public class BossActions {
    public OnNextAction<CircleWorkInfo> blockAction;
    public OnNextAction<CircleWorkInfo> recommendAction;
    public OnNextAction<CircleWorkInfo> cancelRecommendAction;
    public OnNextAction<CircleWorkInfo> reportAction;
    public OnNextAction<CircleWorkInfo> hiddenAction;
    public OnNextAction<CircleWorkInfo> passAction;
    public OnNextAction<CircleWorkInfo> notRecommendAction;

    public BossActions(OnNextAction<CircleWorkInfo> blockAction,
                       OnNextAction<CircleWorkInfo> recommendAction,
                       OnNextAction<CircleWorkInfo> cancelRecommendAction,
                       OnNextAction<CircleWorkInfo> reportAction,
                       OnNextAction<CircleWorkInfo> hiddenAction,
                       OnNextAction<CircleWorkInfo> passAction,
                       OnNextAction<CircleWorkInfo> notRecommendAction) {
        this.blockAction = blockAction;
        this.recommendAction = recommendAction;
        this.cancelRecommendAction = cancelRecommendAction;
        this.reportAction=reportAction;
        this.hiddenAction=hiddenAction;
        this.passAction=passAction;
        this.notRecommendAction=notRecommendAction;
    }
}
