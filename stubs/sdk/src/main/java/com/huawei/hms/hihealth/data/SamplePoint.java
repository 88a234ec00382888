// Stand-in for Huawei Health Kit's SamplePoint (not served): field values of one sample.
package com.huawei.hms.hihealth.data;

import java.util.HashMap;
import java.util.Map;

public class SamplePoint {
    private final Map<Field, Value> values = new HashMap<>();

    public Value getFieldValue(Field field) {
        return values.get(field);
    }
}
