/*
 * Maps animation progress to a breathing curve: a sine rise from 0 to 1 over the first third of
 * the time, then a slower fall back to 0 along a squared sine.
 */
package com.galvafen.miao.story;

import android.animation.TimeInterpolator;

public class BraetheInterpolator implements TimeInterpolator {//呼吸效果，吐0.333，吸0.667

    @Override
    public float getInterpolation(float input) {
        float value = 0;
        float totalTime = 6;
        float breatheT = 1.0f/3;
        int breatheNum = 1;
        float pi = 3.1416f;
        input *= totalTime;
        // Input is scaled to 0..6, so the split falls at 2; input 0 gives 0, input 2 gives 1,
        // input 4 gives 0.25, and input 1.0 or below 0 gives 0.
        if(input >= 0 && input < (breatheNum - (1 - breatheT))*(totalTime)){
            value = (float) (Math.sin(pi/(breatheT* totalTime)*(input-breatheT*totalTime/2-0))*0.5+0.5);
        }else if(input >= (breatheNum-(1-breatheT))*(totalTime) && input < totalTime){
            value = (float) Math.pow(Math.sin(pi/((1 - breatheT)*(totalTime))*(input-(3-breatheT)*(totalTime)/2-0))*0.5+0.5,2);
        }
        return value;
    }
}
