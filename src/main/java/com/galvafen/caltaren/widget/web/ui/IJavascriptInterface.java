package com.galvafen.caltaren.widget.web.ui;

/**
 * Description:对象外注入
 */
public interface IJavascriptInterface {

    /**
     * 注入的对象
     */
    Object getInjectObject();

    /**
     * 注入的对象可提供JS使用的名字
     */
    String objectName();
}
