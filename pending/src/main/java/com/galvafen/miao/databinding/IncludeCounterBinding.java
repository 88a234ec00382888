package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.home.task.TaskViewModel;

/**
 * Binding for the counter include; the view model is the only variable and statusView the only
 * exposed view.
 */
public abstract class IncludeCounterBinding extends ViewDataBinding {

    @Bindable
    public TaskViewModel mViewModel;
    @NonNull
    public final AppCompatTextView statusView;

    public IncludeCounterBinding(Object _bindingComponent, View _root, AppCompatTextView statusView) {
        // Five observable slots: note, status, statusOnTimer, the view model itself and
        // taskDetail.
        super(_bindingComponent, _root, 5);
        this.statusView = statusView;
    }
}
