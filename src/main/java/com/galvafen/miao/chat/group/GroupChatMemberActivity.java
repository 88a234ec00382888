/*
 * Hosts the group member screen. jump puts the group and master ids into the Intent, onCreate
 * checks them, and the same keys are then copied into a bundle for a GroupMemberListFragment
 * placed in the content container.
 */
package com.galvafen.miao.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;

public class GroupChatMemberActivity extends BaseFloatActivity
{

    private GroupMemberListFragment fragment;

    /**
     * The ids are boxed Longs. A null id reads back as the default 0 in onCreate, so the screen
     * closes with a data error.
     */
    public static void jump(Activity activity, Long groupId, Long masterId)
    {

        Intent intent = new Intent(activity, GroupChatMemberActivity.class);
        intent.putExtra("KeyGroupId", groupId);
        intent.putExtra("KeyMasterId", masterId);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user_list);
        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
        Long groupId = getIntent().getLongExtra("KeyGroupId", 0L);
        Long masterId = getIntent().getLongExtra("KeyMasterId", 0L);
        // A missing or zero id for either the group or the master shows an error and closes the
        // screen before any fragment is attached.
        if (groupId == 0 || masterId == 0L)
        {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("KeyGroupId", groupId);
        bundle.putLong("KeyMasterId", masterId);
        fragment = GroupMemberListFragment.newInstance(bundle);
        // Allowing state loss lets the fragment be attached even if the activity state has already
        // been saved, at the cost of that transaction not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();

    }

    /**
     * Shows a centred title on a white bar.
     */
    @Override
    protected void initTitleView(@NonNull ITitleView titleView)
    {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.getCenterView().setVisibility(View.VISIBLE);
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_user_title));
    }
}
