/*
 * Null-safe dispatch helpers: each overload calls the given callback with its arguments when the
 * callback is non-null and returns whether it did. Callers can fire optional listeners without
 * their own null checks and still learn whether anything handled the event. The overloads differ
 * only in the callback interface and the number of arguments passed.
 */
package com.galvafen.caltaren.base;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;

/**
 * 是否进行下一步，回调不为空时执行并返回true
 *
 * @see OnNextAction
 * @see OnNextAction2
 * @see OnViewNextAction
 */
public class ActionUtils {
    public static boolean next(OnNextAction action){
        boolean isNext = action != null;
        if(isNext){
            action.onNext();
        }
        return isNext;
    }

    public static <T> boolean next(OnNextAction<T> action, T data){
        boolean isNext = action != null;
        if (isNext) {
            action.onNext(data);
        }
        return isNext;
    }

    public static boolean next(OnViewNextAction action, View v){
        boolean isNext = action != null;
        if(isNext){
            action.onNext(v);
        }
        return isNext;
    }

    public static <T, Q> boolean next(OnNextAction2<T, Q> action, T data1, Q data2){
        boolean isNext = action != null;
        if (isNext) {
            action.onNext(data1, data2);
        }
        return isNext;
    }

    public static <T> boolean next(OnViewNextAction<T> action, T data, View v){
        boolean isNext = action != null;
        if (isNext) {
            action.onNext(data, v);
        }
        return isNext;
    }
}
