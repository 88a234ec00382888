/*
 * Mutable option bag read by each strategy's show(): title and button colours for every picker,
 * plus per-picker starting values and ranges; the constructor fills defaults so unset fields stay
 * usable.
 */
package com.galvafen.mini.picker;

import com.galvafen.mini.picker.gender.GenderStrategy;

import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public class PickerParam {
    /**
     * 是否显示地址的区信息
     */
    public boolean isShowArea = true;
    /**
     * 标题
     */
    public String title = "";
    /**
     * 确认按钮文字颜色
     */
    public int textColorConfirm;
    /**
     * 取消按钮文字颜色
     */
    public int textColorCancel;
    /**
     * 时间开始范围
     */
    public Calendar startDate;
    /**
     * 时间结束范围
     */
    public Calendar endDate;
    /**
     * 地址滚轮的初始时，省信息
     */
    public String province;
    /**
     * 地址滚轮的初始时，城市信息
     */
    public String city;
    /**
     * 地址滚轮的初始时，区信息
     */
    public String area;
    /**
     * 时间滚轮的初始时，时间信息
     */
    public Calendar selectDate;
    /**
     * 性别滚轮的初始时，性别信息
     */
    public int selectGender;
    /**
     * 时间滚轮，显示内容的设置
     */
    public boolean[] showLabel;

    /**
     * Calendar.set(year, month, day) changes only the date fields, so the range runs from 1
     * January 1900 to 31 December 2100 with the time of day taken from the clock at construction;
     * selectDate starts at now, gender at GENDER_MAN, and only the first three of six label flags
     * are on.
     */
    public PickerParam() {
        startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        selectDate = Calendar.getInstance();
        showLabel = new boolean[]{true, true, true, false, false, false};
        selectGender = GenderStrategy.GENDER_MAN;
    }
}
