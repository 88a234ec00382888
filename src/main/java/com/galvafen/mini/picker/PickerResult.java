/*
 * Plain carrier passed to the change and select callbacks; the gender picker sets only gender and
 * the address picker only the three place names, leaving the other fields at their defaults.
 */
package com.galvafen.mini.picker;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class PickerResult {
    /**
     * 用于时间滚轮选择的用户选择到的年月日时分
     */
    public Date date;
    /**
     * 用于性别滚轮选择的用户选择到的性别信息
     */
    public int gender;
    /**
     * 用于地址滚轮选择的用户选择到的省信息
     */
    public String province;
    /**
     * 用于地址滚轮选择的用户选择到的城市信息
     */
    public String city;
    /**
     * 用于地址滚轮选择的用户选择到的区信息
     */
    public String area;
}
