package com.galvafen.mini.info.common;

import java.io.Serializable;

public class DictionaryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private String code;
    private String key;
    private String value;
    private boolean select;

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
