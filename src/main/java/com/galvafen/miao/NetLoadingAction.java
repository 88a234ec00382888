/*
 * Shows the shared loading overlay while a network call runs and dismisses it otherwise; the @TAG
 * annotation names Api.LoadingAction as its parent type.
 */
package com.galvafen.miao;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.provider.TAG;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.api.Api;

@TAG(parent = Api.LoadingAction.class)
public class NetLoadingAction implements Api.LoadingAction {
    @Override
    public void showLoading(@Nullable Activity activity, boolean loading) {
        // A true flag with a null or non-Fragment activity falls through to dismiss instead of
        // showing.
        if (loading && activity instanceof FragmentActivity) {
            LoadingWrapper.getInstance().show(((FragmentActivity) activity), "", true);
        } else {
            LoadingWrapper.getInstance().dismiss();
        }
    }
}
