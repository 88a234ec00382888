/*
 * Holds string keys for home-screen click statistics; every value starts with home_click_.
 */
package com.galvafen.mini.statistics;

public interface HomeKey {

    //友缘打开
    String CLICK_CONDITION = "home_click_condition";

    //暖瓶打开
    String CLICK_HAPPY = "home_click_happy";

    //动界打开
    String CLICK_NOTE = "home_click_note";

    //盟界打开
    String CLICK_CONVERSION = "home_click_conversion";

    //非会员打开
    String CLICK_NONSUPPORT = "home_click_nonsupport";

}
