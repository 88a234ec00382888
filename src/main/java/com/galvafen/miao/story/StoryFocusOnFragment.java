/*
 * Hosts a CircleListFragment in a child container, wired to a new CircleListPresenter and set to
 * open user detail pages. Every activity result it receives is passed on to each of its child
 * fragments.
 */
package com.galvafen.miao.story;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleListFragment;
import com.galvafen.miao.circle.list.CircleListPresenter;
import com.galvafen.caltaren.base.BaseFragment;

import java.util.List;

public class StoryFocusOnFragment extends BaseFragment {
    private CircleListFragment fragment;
    private CircleListPresenter presenter;

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_story_focus_on;
    }

    @Override
    protected void initViews(View rootView) {
        fragment = new CircleListFragment();
        fragment.setEnterUserDetailPage(true);
        // The presenter and the fragment are linked both ways, through the presenter constructor
        // and through setPresenter.
        presenter = new CircleListPresenter(fragment);
        fragment.setPresenter(presenter);
        // commitAllowingStateLoss does not throw if the state is already saved, but the change can
        // then be lost when the fragment is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child fragment, including the list, gets the same result, so any child that started
        // a request can handle it.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment f : fragmentList) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

}
