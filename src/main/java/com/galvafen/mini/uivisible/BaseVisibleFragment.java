/*
 * Base fragment that forwards view creation, visibility hints, hide/show, start/stop and view
 * destruction to FragmentVisibleManager, so isFragmentVisible can combine them. The entry lives
 * from onCreateView to onDestroyView, so a fragment kept on the back stack is registered again
 * with fresh flags when its view is rebuilt.
 */
package com.galvafen.mini.uivisible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.BaseFragment;

/**
 * 带界面可见判断的Fragment
 */
public abstract class BaseVisibleFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A setUserVisibleHint call that arrives before this point finds no entry and is ignored,
        // which is why create reads the current hint and hidden state itself.
        FragmentVisibleManager.getInstance().create(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentVisibleManager.getInstance().onHiddenChanged(this, hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentVisibleManager.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentVisibleManager.getInstance().onStop(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentVisibleManager.getInstance().onDestroy(this);
    }
}
