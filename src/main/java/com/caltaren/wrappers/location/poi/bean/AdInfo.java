/*
 * Serializable holder of a place's administrative-division code and its province, city and
 * district names.
 */
package com.caltaren.wrappers.location.poi.bean;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public String adcode;//行政区划代码
    public String province;//省/直辖市
    public String city;//市/地级区/地级市
    public String district;//区/县级市/县
}
