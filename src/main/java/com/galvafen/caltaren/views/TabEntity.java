package com.galvafen.caltaren.views;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题的Tab
 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final String tag;

    public TabEntity(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
