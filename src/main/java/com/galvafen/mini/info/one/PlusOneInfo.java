/*
 * Describes one plan with its title, target days, timestamps and a whetherPlus flag, plus the
 * local isChecked and operate values. Equality and hashing use only id and require the exact same
 * class.
 */
package com.galvafen.mini.info.one;

import java.io.Serializable;
import java.util.Objects;

public class PlusOneInfo implements Serializable {

    private static final long serialVersionUID = -1622306778494186930L;

    // 主键
    private Long i;
    // ID
    private Long id;
    // 创建时间
    private Long createTime;
    // 计划天数
    private Integer days;
    // 元计划名
    private String title;
    // 是否已元计划（1=是；0=否）
    private Integer whetherPlus;
    // 最后创建作品的时间
    private Long lastWorkCreateTime;

    /**
     * Primitive boolean defaulting to false, so it can never be null; its getter is named
     * getIsChecked rather than isChecked.
     */
    private boolean isChecked = false;
    // 本地字段：0=新增；1=更新；2=删除
    private Integer operate = 0;

    public PlusOneInfo() {
    }

    /**
     * Arguments follow field order with key filling i; the passed isChecked and operate replace
     * their defaults, so a null operate ends up null.
     */
    public PlusOneInfo(Long key, Long id, Long createTime, Integer days, String title, Integer whetherPlus, Long lastWorkCreateTime, boolean isChecked, Integer operate) {
        this.i = key;
        this.id = id;
        this.createTime = createTime;
        this.days = days;
        this.title = title;
        this.whetherPlus = whetherPlus;
        this.lastWorkCreateTime = lastWorkCreateTime;
        this.isChecked = isChecked;
        this.operate = operate;
    }

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getWhetherPlus() {
        return whetherPlus;
    }

    public void setWhetherPlus(Integer whetherPlus) {
        this.whetherPlus = whetherPlus;
    }

    public Long getLastWorkCreateTime() {
        return lastWorkCreateTime;
    }

    public void setLastWorkCreateTime(Long lastWorkCreateTime) {
        this.lastWorkCreateTime = lastWorkCreateTime;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * The parameter name differs from the field, so no this qualifier is needed for the
     * assignment.
     */
    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public Integer getOperate() {
        return operate;
    }
    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so a subclass instance never equals a
        // PlusOneInfo even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        PlusOneInfo oneInfo = (PlusOneInfo) o;
        // Only id is compared, so two plans with a null id are equal regardless of title or days.
        return Objects.equals(id, oneInfo.id);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only id; a null id hashes to 31.
        return Objects.hash(id);
    }
}
