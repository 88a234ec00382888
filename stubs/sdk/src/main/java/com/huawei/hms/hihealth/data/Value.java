// Stand-in for Huawei Health Kit's Value (not served).
package com.huawei.hms.hihealth.data;

public class Value {
    private final int intValue;

    public Value(int intValue) {
        this.intValue = intValue;
    }

    public int asIntValue() {
        return intValue;
    }
}
