// Stand-in for Huawei Health Kit's data types (not served).
package com.huawei.hms.hihealth.data;

public class DataType {
    public static final DataType DT_CONTINUOUS_STEPS_DELTA = new DataType("com.huawei.continuous.steps.delta");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }
}
