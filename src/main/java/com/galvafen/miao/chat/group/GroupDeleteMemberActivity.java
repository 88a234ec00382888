/*
 * Opens a member-removal screen for a group. The launcher passes group and master ids, and
 * onCreate validates them. It then builds GroupDeleteMemberFragment and a
 * GroupDeleteMemberPresenter that refer to each other, and places the fragment in the content
 * container. The complete button in the title bar calls the presenter's deleteMembers.
 */
package com.galvafen.miao.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.message.GroupMemberInfo;

public class GroupDeleteMemberActivity extends BaseFloatActivity {
    private ITitleView titleView;
    private GroupDeleteMemberFragment fragment;
    private IMemberContact.IMemberContactPresenter<GroupMemberInfo> presenter;

    /**
     * These extra keys must match the ones read in onCreate and copied into the fragment bundle.
     */
    public static void jump(Activity activity, Long groupId, Long masterId) {
        Intent intent = new Intent(activity, GroupDeleteMemberActivity.class);
        intent.putExtra("KeyGroupId", groupId);
        intent.putExtra("KeyMasterId", masterId);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user_list);
        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();

        Long groupId = getIntent().getLongExtra("KeyGroupId", 0L);
        Long masterId = getIntent().getLongExtra("KeyMasterId", 0L);

        // A zero id means the extra was missing; the screen closes before any fragment or
        // presenter is created.
        if (groupId == 0 || masterId == 0) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("KeyGroupId", groupId);
        bundle.putLong("KeyMasterId", masterId);

        fragment = GroupDeleteMemberFragment.newInstance(bundle);
        // The presenter is given the fragment, and the fragment gets the presenter through
        // setPresenter before the transaction is committed.
        presenter = new GroupDeleteMemberPresenter(fragment, groupId, masterId);
        fragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();

        // Needs titleView assigned by initTitleView and the presenter created above; the early
        // return above leaves this listener unset.
        titleView.setOnRightClickListener(v -> presenter.deleteMembers());
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;

        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_delete_title));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_btn_complete));
    }
}
