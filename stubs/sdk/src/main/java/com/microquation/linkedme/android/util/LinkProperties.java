// Stand-in for the LinkedME deep-link SDK (not served): the properties of a link to create.
package com.microquation.linkedme.android.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkProperties {
    private String channel;
    private String feature;
    private String stage;
    private String h5Url;
    private final List<String> tags = new ArrayList<>();
    private final Map<String, String> controlParameters = new HashMap<>();

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void addControlParameter(String key, String value) {
        controlParameters.put(key, value);
    }
}
