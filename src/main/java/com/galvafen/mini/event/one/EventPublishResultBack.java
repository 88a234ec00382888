/*
 * Empty class with no fields or constructor, so only its type carries meaning.
 */
package com.galvafen.mini.event.one;

public class EventPublishResultBack {
}
