/*
 * Keeps one BadgeOperator per bound view in a map keyed by the view's hash code as a string, and
 * passes each show call to every operator. register creates the operator on first use and then
 * adds or replaces the config for one scene; the key it returns is what the unregister overloads
 * and badgeView take. When an operator's last scene config is removed, the operator is dropped
 * from the map.
 */
package com.galvafen.mini.badge;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 注册绑定铁条信息
 * 刷新铁条数据
 * 控制铁条显示逻辑
 * <p/>
 */
public class BadgeManager {

    private static volatile BadgeManager instance = null;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance, and the volatile field makes the finished object
     * visible to other threads.
     */
    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    private BadgeManager() {
    }

    private Map<String, BadgeOperator> operators = new HashMap<>();

    /**
     * 注册
     */
    public String register(Integer scenes, View bindView, BadgeConfig config) {
        // The same view object gives the same key, so registering it again for another scene
        // reuses its operator; registering one scene twice keeps only the later config.
        String identity = String.valueOf(bindView.hashCode());
        BadgeOperator operator = operators.get(identity);
        if (operator == null) {
            operator = new BadgeOperator(identity, bindView);
            operators.put(identity, operator);
        }
        operator.addConfig(scenes, config);
        return identity;
    }

    /**
     * 取消注册
     */
    public void unregister(String identity) {
        operators.remove(identity);
    }

    /**
     * 根据场景值取消注册
     */
    public void unregister(Integer scenes) {
        // Entries are removed through the iterator because calling operators.remove inside this
        // loop would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, BadgeOperator>> it = operators.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, BadgeOperator> entry = it.next();
            BadgeOperator operator = entry.getValue();
            Map<Integer, BadgeConfig> configs = operator.getConfigs();
            configs.remove(scenes);
            if (configs.isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * 根据场景值和铁条唯一标识取消订阅
     */
    public void unregister(Integer scenes, String identity) {
        BadgeOperator operator = operators.get(identity);
        if (operator != null) {
            Map<Integer, BadgeConfig> configs = operator.getConfigs();
            configs.remove(scenes);
            if (configs.isEmpty()) {
                operators.remove(identity);
            }
        }
    }

    /**
     * 获取BadgeView，控制badge visibility无效时可以手动通过BadgeView进行控制
     */
    public View badgeView(String identity) {
        BadgeOperator operator = operators.get(identity);
        return operator == null ? null : operator.getBadgeView();
    }

    /**
     * 根据通知显示铁条
     *
     * @param no    通知代码
     * @param count 通知数量
     */
    public void showBadge(Integer no, int count) {
        // An operator with no config for the given code does nothing, so only views registered for
        // that code react.
        Iterator<Map.Entry<String, BadgeOperator>> it = operators.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, BadgeOperator> entry = it.next();
            BadgeOperator operator = entry.getValue();
            operator.show(no, count);
        }
    }
}
