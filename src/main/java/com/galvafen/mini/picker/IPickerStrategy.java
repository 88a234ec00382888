/*
 * Contract for one kind of wheel picker: type() keys the strategy, init() prepares its data before
 * show(), isInit() reports readiness, and show() opens the dialog.
 */
package com.galvafen.mini.picker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.interfaces.OnNextAction;

public interface IPickerStrategy {
    int type();

    void init();

    boolean isInit();

    void show(@NonNull Context context, @NonNull PickerParam param,
              @Nullable OnNextAction<PickerResult> changeAction, @Nullable OnNextAction<PickerResult> selectAction);
}
