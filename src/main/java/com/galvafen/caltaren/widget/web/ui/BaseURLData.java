package com.galvafen.caltaren.widget.web.ui;

import java.io.Serializable;

/**
 * 以loadDataWithBaseURL加载的页面数据
 */
public class BaseURLData implements Serializable {
    private final String baseUrl;
    private final String data;
    private final String mimeType;
    private final String encoding;
    private final String historyUrl;

    public BaseURLData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.baseUrl = baseUrl;
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getData() {
        return data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }
}
