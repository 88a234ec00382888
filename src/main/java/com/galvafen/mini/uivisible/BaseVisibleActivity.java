/*
 * Base activity that reports onCreate, onStart, onStop and onDestroy to ActivityVisibleManager
 * after the superclass handles each one. Subclasses therefore get an entry that is registered at
 * creation, tracks start and stop, and is removed on destruction.
 */
package com.galvafen.mini.uivisible;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.BaseActivity;

/**
 * 带可见判断的Activity
 */
public abstract class BaseVisibleActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVisibleManager.getInstance().create(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityVisibleManager.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityVisibleManager.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityVisibleManager.getInstance().onDestory(this);
    }

}
