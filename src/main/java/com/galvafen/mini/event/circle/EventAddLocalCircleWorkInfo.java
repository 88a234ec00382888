/*
 * A message object that carries one CircleWorkInfo in a public field.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.circle.CircleWorkInfo;

public class EventAddLocalCircleWorkInfo {
    public CircleWorkInfo workInfo;
}
