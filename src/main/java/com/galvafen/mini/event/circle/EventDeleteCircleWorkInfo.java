/*
 * Carries one CircleWorkInfo in a public field, assigned by whoever creates it.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.circle.CircleWorkInfo;

public class EventDeleteCircleWorkInfo {
    public CircleWorkInfo workInfo;

}
