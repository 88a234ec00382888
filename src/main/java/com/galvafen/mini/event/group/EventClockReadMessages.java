/*
 * Declares no fields; an instance carries nothing beyond its own type.
 */
package com.galvafen.mini.event.group;

public class EventClockReadMessages {

}
