/*
 * Holds summary figures for one plan: target and elapsed day counts, creation time, title and
 * counts of works by kind. All values are stored exactly as given and none is computed from
 * another. The class defines no equals or hashCode, so two summaries are equal only when they are
 * the same object, unlike PlusOneInfo, which matches by id.
 */
package com.galvafen.mini.info.one;

import java.io.Serializable;

public class PlusOneSummaryInfo implements Serializable {

    /**
     * Kept fixed so instances serialized earlier still deserialize; changing it breaks reading
     * them.
     */
    private static final long serialVersionUID = -7000958892101398054L;

    // 主键
    private Long i;
    // ID
    private Long id;
    // 坚持天数
    private Integer createDays;
    // 创建日期
    private Long createTime;
    // 目标天数
    private Integer days;
    // 图片作品数
    private Integer pictureNum;
    // 题目
    private String title;
    // 视频作品数
    private Integer videoNum;
    // 作品数
    private Integer worksNum;
    // 文章数
    private Integer textNum;

    /**
     * Arguments follow field declaration order, with key filling i; unlike PlusOneInfo there is no
     * operate argument or field.
     */
    public PlusOneSummaryInfo(Long key, Long id, Integer createDays, Long createTime, Integer days, Integer pictureNum, String title, Integer videoNum, Integer worksNum, Integer textNum) {
        this.i = key;
        this.id = id;
        this.createDays = createDays;
        this.createTime = createTime;
        this.days = days;
        this.pictureNum = pictureNum;
        this.title = title;
        this.videoNum = videoNum;
        this.worksNum = worksNum;
        this.textNum = textNum;
    }

    public PlusOneSummaryInfo() {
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

    /**
     * Stored separately from days; no code here compares the two or caps createDays at days.
     */
    public Integer getCreateDays() {
        return createDays;
    }

    public void setCreateDays(Integer createDays) {
        this.createDays = createDays;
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

    public Integer getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(Integer pictureNum) {
        this.pictureNum = pictureNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(Integer videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * Returned as stored; nothing here sets it to pictureNum plus videoNum plus textNum, so with
     * counts of 2, 3 and 1 it still holds whatever was passed, not necessarily 6.
     */
    public Integer getWorksNum() {
        return worksNum;
    }

    public void setWorksNum(Integer worksNum) {
        this.worksNum = worksNum;
    }

    /**
     * Like the other counts it is a nullable Integer, so callers unboxing it must handle a summary
     * built with the no-argument constructor, where it is null.
     */
    public Integer getTextNum() {
        return textNum;
    }

    public void setTextNum(Integer textNum) {
        this.textNum = textNum;
    }

}
