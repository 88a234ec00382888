/*
 * Event class with no fields, posted after friends are invited into a group.
 */
package com.galvafen.miao.chat.group;

public class GroupDetailUpdateInfoEb {
  // 邀请群成员成功后发送的事件
}
