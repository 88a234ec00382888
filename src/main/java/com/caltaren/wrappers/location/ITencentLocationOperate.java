/*
 * Empty marker interface for the location operation; it declares no members.
 */
package com.caltaren.wrappers.location;

public interface ITencentLocationOperate {   //腾讯定位
}
