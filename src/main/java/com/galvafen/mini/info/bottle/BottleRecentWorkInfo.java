/*
 * Serializable bean with getters only and no setters or constructor arguments; visitCount is held
 * as a String.
 */
package com.galvafen.mini.info.bottle;

import java.io.Serializable;

/**
 * 最近更新的工作
 */
public class BottleRecentWorkInfo implements Serializable {

    private Long timeout;//到最后一次更新,过了多少秒
    private String visitCount;//访问次数


    public Long getTimeout() {
        return timeout;
    }

    public String getVisitCount() {
        return visitCount;
    }

}
