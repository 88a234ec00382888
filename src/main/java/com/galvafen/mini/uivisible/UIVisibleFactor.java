/*
 * Per-instance pair of visibility flags shared by both managers. Activities are judged on
 * activityVisible alone, and fragments on both flags together.
 */
package com.galvafen.mini.uivisible;

public class UIVisibleFactor {
    /**
     * activity是否进入活跃态，true：生命周期onStart()触发，false：生命周期onStop()触发
     * 注意：对于Fragment此字段表示所属Activity是否进入活跃态，并不表示Fragment的活跃态
     */
    public boolean activityVisible;

    /**
     * 表示Fragment是否被可见的Flag，使用show/hide时触发方法为onHiddenChanged，使用ViewPager时触发方法为setUserVisibleHint
     */
    public boolean fragmentVisible;

    /**
     * Fragment是否真实可见，依赖于Activity和自身两个条件的满足
     */
    public boolean fragmentCanVisible() {
        return activityVisible && fragmentVisible;
    }

    public boolean activityCanVisible() {
        return activityVisible;
    }

}
