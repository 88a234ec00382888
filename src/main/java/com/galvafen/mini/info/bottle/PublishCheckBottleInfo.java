package com.galvafen.mini.info.bottle;

import java.io.Serializable;
import java.util.List;

public class PublishCheckBottleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String action;
    private String reason;
    private List<String> hits;

    public String getAction() {
        return action;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getHits() {
        return hits;
    }
}
