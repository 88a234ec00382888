/*
 * Drives one QBadgeView attached to a target view, holding a config per scene. show looks up the
 * scene's config, makes the badge and its parent visible, applies that config's style, then either
 * lets an interceptor take over or sets the number. currentKey holds the last scene that reported
 * a non-zero count, so a zero count clears the badge only when it comes from that scene.
 */
package com.galvafen.mini.badge;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class BadgeOperator {

    private String identity;

    private QBadgeView badgeView;

    private Integer currentKey;

    private Map<Integer, BadgeConfig> configs = new HashMap<>();

    /**
     * A null target is rejected up front because the badge view is created from its context and
     * bound to it.
     */
    public BadgeOperator(String identity, View bindView) {
        if (bindView == null) {
            throw new IllegalArgumentException("you must assignment bindView");
        }
        this.identity = identity;
        this.badgeView = new QBadgeView(bindView.getContext());
        this.badgeView.bindTarget(bindView);
    }

    public QBadgeView getBadgeView() {
        return badgeView;
    }

    public Map<Integer, BadgeConfig> getConfigs() {
        return configs;
    }

    public void addConfig(Integer scenes, BadgeConfig config) {
        configs.put(scenes, config);
    }

    private void refreshConfig(BadgeConfig config) {
        this.badgeView.setGravityOffset(config.gravityOffset[0], config.gravityOffset[1], true);
        this.badgeView.setBadgeBackgroundColor(config.backgroundColor);
        this.badgeView.setBadgeTextColor(config.textColor);
        this.badgeView.setBadgePadding(config.padding, true);
        this.badgeView.setBadgeTextSize(config.textSize, true);
        this.badgeView.setBadgeGravity(config.gravity);
    }

    public void show(Integer scenes, int count) {
        BadgeConfig config = configs.get(scenes);
        if (config != null) {
            this.badgeView.setVisibility(View.VISIBLE);
            // The parent is made visible too, since a child is not drawn while its parent is
            // hidden, whatever its own visibility.
            ViewParent parent = this.badgeView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setVisibility(View.VISIBLE);
            }
            this.refreshConfig(config);
            if (config.interceptor != null) {
                // Visibility and style are already applied at this point, so an intercepting
                // handler starts from a visible, restyled badge.
                if (config.interceptor.interceptor(scenes, identity, count)) {
                    return;
                }
            }
            if (count != 0) {
                currentKey = scenes;
                if (config.showNumWhenNotZero) {
                    this.badgeView.setBadgeNumber(count);
                } else {
                    this.badgeView.setBadgeText("");
                }
            } else {
                // Example: scene A sets 3, then scene B reports 0; currentKey is still A, so the
                // badge keeps showing 3.
                if (Objects.equals(scenes, currentKey)) {
                    if (config.dismissWhenZero) {
                        this.badgeView.hide(config.dismissAnim);
                    } else {
                        this.badgeView.setBadgeNumber(0);
                    }
                }
            }
        }
    }
}
