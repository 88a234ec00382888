/*
 * Cubic easing curves that map elapsed time to a value: each returns start plus end scaled by a
 * cubic of time/duration, so end acts as the total change and the result is start + end when time
 * equals duration.
 */
package com.galvafen.caltaren.crop.util;

public final class CubicEasing {

    /**
     * t = time/duration - 1 runs from -1 to 0, so t³ + 1 rises fast and then flattens; at half the
     * duration t = -0.5 gives start + 0.875 * end.
     */
    public static float easeOut(float time, float start, float end, float duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    public static float easeIn(float time, float start, float end, float duration) {
        // At half the duration this gives start + 0.125 * end, so the value starts slowly and
        // speeds up.
        return end * (time /= duration) * time * time + start;
    }

    public static float easeInOut(float time, float start, float end, float duration) {
        // Time is rescaled to the range 0 to 2; the first half uses the ease-in cubic on half of
        // end.
        if ((time /= duration / 2) < 1) {
            return end / 2 * time * time * time + start;
        }
        // Shifting by 2 turns the second half into an ease-out; at time = duration this gives
        // end/2 * 2 + start, which is start + end.
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
