/*
 * Callback that receives a clicked BottleInfo and an int solveType.
 */
package com.galvafen.miao.friend;

import com.galvafen.mini.info.bottle.BottleInfo;

public interface CircleUserSolveMoreClickBack {
    void moreClick(BottleInfo bottleInfo, int solveType);
}
