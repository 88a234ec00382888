/*
 * Has no fields; receiving an instance is the whole signal.
 */
package com.galvafen.mini.event.circle;

public class EventReadMessages {
}
