/*
 * Static form of the interface's bossActions default, returning null for whatever instance is
 * passed.
 */
package com.galvafen.miao.circle;

import androidx.annotation.Nullable;

public abstract class ICircleItemActions$$CC {
    @Nullable
    public static BossActions bossActions(ICircleItemActions iCircleItemActions) {
        return null;
    }
}
