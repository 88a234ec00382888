/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.galvafen.mini.event.conversation;

public class EventBottomSheet {
}
