package com.galvafen.miao.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.miao.view.NavMessageHeadView;

/**
 * The message entrance: its header (new circle works, visitors) is one view for the process,
 * which the circle lists update as they load.
 */
public class EntranceFragment extends Fragment {

    public static NavMessageHeadView navMessageHeadView = new NavMessageHeadView(BaseApp.getInstance());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (navMessageHeadView.getParent() instanceof ViewGroup) {
            ((ViewGroup) navMessageHeadView.getParent()).removeView(navMessageHeadView);
        }
        return navMessageHeadView;
    }
}
