/*
 * Holds a fixed, ordered list of 34 province-level region names, each wrapped in a ProvinceItem.
 */
package com.galvafen.miao.account.edit

/**
 * listOf gives a read-only List that keeps the written order, so a given index always maps to the
 * same name.
 */
val provinces = listOf(
    ProvinceItem("北京"),
    ProvinceItem("天津"),
    ProvinceItem("河北"),
    ProvinceItem("山西"),
    ProvinceItem("内蒙古"),
    ProvinceItem("辽宁"),
    ProvinceItem("吉林"),
    ProvinceItem("黑龙江"),
    ProvinceItem("上海"),
    ProvinceItem("江苏"),
    ProvinceItem("浙江"),
    ProvinceItem("安徽"),
    ProvinceItem("福建"),
    ProvinceItem("江西"),
    ProvinceItem("山东"),
    ProvinceItem("河南"),
    ProvinceItem("湖北"),
    ProvinceItem("湖南"),
    ProvinceItem("广东"),
    ProvinceItem("广西"),
    ProvinceItem("海南"),
    ProvinceItem("重庆"),
    ProvinceItem("四川"),
    ProvinceItem("贵州"),
    ProvinceItem("云南"),
    ProvinceItem("西藏"),
    ProvinceItem("陕西"),
    ProvinceItem("甘肃"),
    ProvinceItem("青海"),
    ProvinceItem("宁夏"),
    ProvinceItem("新疆"),
    ProvinceItem("台湾"),
    ProvinceItem("香港"),
    ProvinceItem("澳门")
)
