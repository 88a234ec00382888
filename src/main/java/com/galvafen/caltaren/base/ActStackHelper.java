/*
 * Keeps a process-wide stack of weakly referenced activities, so screens can be tracked without
 * being held alive and can all be finished at once. Activities enter through push or
 * createNewStack and are read through peek, isPushed and pop. clear can finish every activity
 * still alive, then empties the stack and passes its params to the action registered with
 * setFinishAction.
 */
package com.galvafen.caltaren.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Stack;

public class ActStackHelper {

    private Stack<WeakReference<Activity>> stack = new Stack<>();
    private OnNextAction<Integer> finishAction;

    public static ActStackHelper getInstance(){
        return Sub.INSTANCE;
    }

    /**
     * 设置默认的结束时进行的操作
     * @param finishAction next的参数为clear时传入的params
     */
    public void setFinishAction(OnNextAction<Integer> finishAction) {
        this.finishAction = finishAction;
    }


    public void createNewStack(Activity act){
        stack.clear();
        push(act);
    }

    public Stack<WeakReference<Activity>> getStack() {
        return stack;
    }

    @Nullable
    public Activity pop(){
        // Stack.pop throws EmptyStackException on an empty stack, so callers check isEmpty first.
        // An activity that has already been collected comes back as null.
        WeakReference<Activity> ref = stack.pop();
        return ref != null ? ref.get() : null;
    }

    @Nullable
    public Activity peek(){
        Activity activity = null;
        if (!stack.empty()) {
            WeakReference<Activity> ref = stack.peek();
            if (ref != null) {
                activity = ref.get();
            }
        }
        return activity;
    }

    public void push(@NonNull Activity act){
        // Duplicates are detected by comparing against the live referents, so pushing the same
        // activity twice keeps a single entry.
        if(!isPushed(act)){
            stack.push(new WeakReference<>(act));
        }
    }

    public boolean isPushed(@NonNull Activity act){
        boolean hasAct = false;
        for (WeakReference<Activity> aryAct : stack) {
            if(Objects.equals(act, aryAct.get())){
                hasAct = true;
                break;
            }
        }
        return hasAct;
    }

    public boolean isEmpty(){
        return stack.empty();
    }

    public void clear(boolean isFinish){
        clear(isFinish, 0);
    }

    public void clear(boolean isFinish, int params){
        if(isFinish){
            for (WeakReference<Activity> aryAct : stack) {
                Activity act = aryAct.get();
                if(act != null){
                    act.finish();
                }
            }
        }
        stack.clear();

        // The finish action runs after the stack is emptied, and only if one was set;
        // clear(isFinish) passes 0 as params.
        ActionUtils.next(finishAction, params);
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily under the JVM's class-initialisation locking.
     */
    private static final class Sub{
        private static final ActStackHelper INSTANCE = new ActStackHelper();
    }
}
