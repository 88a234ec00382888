/*
 * Process-wide entry point that owns one instance of each picker strategy and routes calls to
 * them: init() and isInit() fan out to every strategy, and showPicker() forwards to the one whose
 * type() matches.
 */
package com.galvafen.mini.picker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.picker.address.AddressStrategy;
import com.galvafen.mini.picker.gender.GenderStrategy;
import com.galvafen.mini.picker.time.TimeStrategy;

import java.util.ArrayList;
import java.util.List;

public class PickerWrapper {
    /**
     * Volatile so the double-checked locking in getInstance() never publishes a half-built wrapper
     * to another thread.
     */
    private static volatile PickerWrapper instance;
    private List<IPickerStrategy> strategies;

    public static PickerWrapper getInstance() {
        if (instance == null) {
            synchronized (PickerWrapper.class) {
                if (instance == null) {
                    instance = new PickerWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * List order decides which strategy wins if two share a type, since showPicker stops at the
     * first match.
     */
    private PickerWrapper() {
        strategies = new ArrayList<>();
        strategies.add(new TimeStrategy());
        strategies.add(new GenderStrategy());
        strategies.add(new AddressStrategy());
    }

    public void init() {
        for (IPickerStrategy strategy : strategies) {
            strategy.init();
        }
    }

    /**
     * True only when every strategy reports ready; stops at the first that is not.
     */
    public boolean isInit() {
        for (IPickerStrategy strategy : strategies) {
            if (!strategy.isInit()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A type with no matching strategy shows nothing and raises no error.
     */
    public void showPicker(@NonNull Context context, @PickerDefine int type, @NonNull PickerParam param,
                           @Nullable OnNextAction<PickerResult> changeAction, @Nullable OnNextAction<PickerResult> selectAction) {
        for (IPickerStrategy strategy : strategies) {
            if (strategy.type() == type) {
                strategy.show(context, param, changeAction, selectAction);
                break;
            }
        }
    }

}
