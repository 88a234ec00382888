/*
 * Two display states for expandable text: full text, or collapsed.
 */
package com.galvafen.caltaren.views.expandable;

public enum StatusType {
    STATUS_EXPAND,    // 显示全文
    STATUS_CONTRACT   // 收起
}
