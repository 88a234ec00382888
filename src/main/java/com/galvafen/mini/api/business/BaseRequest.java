package com.galvafen.mini.api.business;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The body of a call (Retrofit's @Body, as JSON), or its query (@QueryMap, see {@link #toMap}).
 * Its public fields are the parameters; ReqSignUtils signs them.
 */
public class BaseRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The public non-static fields that are set, by name, as text.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
