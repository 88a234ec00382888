/*
 * Holds no data, so the instance itself is the whole signal.
 */
package com.galvafen.miao.story;

public class EventBusNotifyList {

}
