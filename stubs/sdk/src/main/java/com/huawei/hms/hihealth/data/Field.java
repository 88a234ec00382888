// Stand-in for Huawei Health Kit's data fields (not served).
package com.huawei.hms.hihealth.data;

public class Field {
    public static final Field FIELD_STEPS = new Field("steps");

    private final String name;

    private Field(String name) {
        this.name = name;
    }
}
