/*
 * Tracks real on-screen visibility of Fragment instances with two flags per instance: whether the
 * host is started (onStart/onStop) and whether the fragment itself is shown (hint or hide/show).
 * create must come first, updates for a fragment that is not registered are ignored, and onDestroy
 * removes the entry. isFragmentVisible reports true only when both flags are set.
 */
package com.galvafen.mini.uivisible;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 界面真实可见管理器
 * 主要对于Fragment的可见判断
 */
public class FragmentVisibleManager {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile FragmentVisibleManager instance = null;
    private Map<String, UIVisibleFactor> map = new HashMap<>();

    private FragmentVisibleManager() {
    }

    public static FragmentVisibleManager getInstance() {
        if (instance == null) {
            synchronized (FragmentVisibleManager.class) {
                if (instance == null) {
                    instance = new FragmentVisibleManager();
                }
            }
        }
        return instance;
    }

    public void create(Fragment fragment) {
        if (fragment != null) {
            String key = buildIdentity(fragment);
            if (!map.containsKey(key)) {
                UIVisibleFactor factor = new UIVisibleFactor();
                // activityVisible starts false here, so a newly registered fragment reads as not
                // visible until onStart. For example, hint true and not hidden gives
                // fragmentVisible true, but isFragmentVisible still returns false.
                factor.fragmentVisible = fragment.getUserVisibleHint() && !fragment.isHidden();
                map.put(key, factor);
            }
        }
    }

    /**
     * 根据setUserVisibleHint更新Fragment的可见标记
     */
    public void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        if (fragment != null) {
            String key = buildIdentity(fragment);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                // Overwrites the flag with the hint alone and does not check isHidden(). Whichever
                // of this and onHiddenChanged runs last wins, so a hidden fragment that then
                // receives hint true reads as shown.
                factor.fragmentVisible = isVisibleToUser;
            }
        }
    }

    /**
     * Fragment被show/hide时更新可见标记
     */
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment != null) {
            String key = buildIdentity(fragment);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                // Likewise ignores the user-visible hint: a fragment with hint false that is shown
                // again reads as visible.
                factor.fragmentVisible = !hidden;
            }
        }
    }

    public void onStart(Fragment fragment) {
        if (fragment != null) {
            String key = buildIdentity(fragment);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                factor.activityVisible = true;
            }
        }
    }

    public void onStop(Fragment fragment) {
        if (fragment != null) {
            String key = buildIdentity(fragment);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                factor.activityVisible = false;
            }
        }
    }

    public void onDestroy(Fragment fragment) {
        if (fragment != null) {
            String key = buildIdentity(fragment);
            map.remove(key);
        }
    }

    public boolean isFragmentVisible(Fragment fragment) {
        if (fragment != null) {
            String key = buildIdentity(fragment);
            UIVisibleFactor factor = map.get(key);
            if (factor != null) {
                return factor.fragmentCanVisible();
            }
        }
        return false;
    }

    public boolean isFragmentVisible(Class<? extends Fragment> clz) {
        if (clz != null) {
            String startStr = clz.getName();
            Set<Map.Entry<String, UIVisibleFactor>> set = map.entrySet();
            for (Map.Entry<String, UIVisibleFactor> entry : set) {
                String key = entry.getKey();
                // Exact match on the class name part of the key: when several instances of the
                // class are registered, the first match in unspecified HashMap order decides.
                if (key.substring(0, key.lastIndexOf('_')).equals(startStr)) {
                    UIVisibleFactor factor = entry.getValue();
                    return factor.fragmentCanVisible();
                }
            }
        }
        return false;
    }

    private String buildIdentity(Fragment fragment) {
        return fragment.getClass().getName() + "_" + fragment.hashCode();
    }

}
