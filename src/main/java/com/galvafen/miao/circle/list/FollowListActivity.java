/*
 * Shows a bottom-sheet screen with a pager of two tabs, fans and follows, each a
 * FollowListFragment for the same user id. jump starts it for a result, passing the user id and
 * which tab to open. onCreate reads those extras and inflates the header and content. It then
 * finds the views, builds the fragments and wires the pager, in that order because each step uses
 * what the one before made. The header's two labels switch pages, and updateTextColor keeps the
 * selected label dark and the other grey.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.BottomSheetUtils;

import com.galvafen.miao.R;
import com.galvafen.miao.view.BaseBottomDialogActivity;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends BaseBottomDialogActivity {
    private static String INTENT_FRIENDID_KEY = "INTENT_FRIENDID_KEY";
    private static String INTENT_ISFOLLOW_KEY = "INTENT_ISFOLLOW_KEY";

    private View headerView;
    private TextView fansTv;
    private TextView followTv;
    private View contentView;
    private CustomViewPager vp;
    /**
     * These page indexes also set the order the fragments are added in and the value handed to
     * each fragment.
     */
    private final int FANS_PAGE = 0;
    private final int FOLLOW_PAGE = 1;
    private List<Fragment> fragments = new ArrayList<>();
    private FollowListPresenter presenter;
    private Long friendId;
    private boolean isFollow;

    /**
     * The caller must be an Activity, because the result returns to it through
     * startActivityForResult; the screen opens with a slide-up animation.
     */
    public static void jump(Activity context, int requestCode, Long friendId, boolean isFollow) {
        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra(INTENT_FRIENDID_KEY, friendId);
        intent.putExtra(INTENT_ISFOLLOW_KEY, isFollow);
        context.startActivityForResult(intent,requestCode);
        context.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerView = View.inflate(this, R.layout.follow_list_header, null);
        contentView = View.inflate(this, R.layout.follow_list_content, null);
        setBg(R.drawable.shape_white_round16_top);
        // A missing id reads as 0L and a missing flag as true, which opens the follows tab.
        friendId = getIntent().getLongExtra(INTENT_FRIENDID_KEY, 0L);
        isFollow = getIntent().getBooleanExtra(INTENT_ISFOLLOW_KEY, true);
        addHeadView(headerView);
        addHeadView(contentView);
        initViews();
        initFragments();
        setViews();
    }

    private void initFragments() {
        fragments.add(FollowListFragment.newInstance(friendId, FANS_PAGE));
        fragments.add(FollowListFragment.newInstance(friendId, FOLLOW_PAGE));
    }


    private void setViews() {
        BottomSheetUtils.setupViewPager(vp);
        // With this behavior only the visible fragment reaches RESUMED; the other stays at
        // STARTED.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                // Any exception thrown while committing the pager's fragment transaction is
                // printed and swallowed, so the screen stays open.
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        fansTv.setOnClickListener(v -> {
            vp.setCurrentItem(FANS_PAGE);
        });
        followTv.setOnClickListener(v -> {
            vp.setCurrentItem(FOLLOW_PAGE);
        });

        // The colours are also set directly, because the pager reports no selection when the fans
        // page (index 0) is already current.
        vp.setCurrentItem(isFollow ? FOLLOW_PAGE : FANS_PAGE);
        updateTextColor(isFollow ? FOLLOW_PAGE : FANS_PAGE);
    }

    private void initViews() {
        followTv = headerView.findViewById(R.id.follow_tv);
        fansTv = headerView.findViewById(R.id.fans_tv);
        vp = contentView.findViewById(R.id.view_pager);
    }

    private void updateTextColor(int position) {
        // The selected label uses black2 and the other uses publish_gray_line.
        followTv.setTextColor(RWrapper.getColor(position == FOLLOW_PAGE ? R.color.black2 : R.color.publish_gray_line));
        fansTv.setTextColor(RWrapper.getColor(position == FOLLOW_PAGE ? R.color.publish_gray_line : R.color.black2));
    }
}
