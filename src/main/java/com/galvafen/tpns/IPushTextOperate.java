package com.galvafen.tpns;

/**
 * 透传消息的操作接口
 */

public interface IPushTextOperate {
    /**
     * 推送的操作
     */
    void operate(String data);
}
