/*
 * Hosts the screen for choosing group members to remove. It reads the group and owner ids from its
 * launch intent and closes with an error toast when either is missing. Otherwise it builds a
 * GroupSelectMemberFragment and a GroupSelectMemberPresenter that uses that same fragment as its
 * view. The presenter is set on the fragment before the transaction commits, so the fragment
 * already has it when it is attached.
 */
package com.galvafen.miao.chat.group.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.GroupSelectMemberFragment;
import com.galvafen.miao.chat.group.IMemberContact;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.message.GroupMemberInfo;

public class GroupSelectMemberActivity extends BaseFloatActivity {
    private GroupSelectMemberFragment fragment;
    private ITitleView titleView;
    private IMemberContact.IMemberContactPresenter<GroupMemberInfo> presenter;

    /**
     * Both ids are stored under the same extra keys that onCreate reads back, so launching through
     * this method keeps the keys matched.
     */
    public static void jump(Activity activity, Long groupId, Long masterUserId) {
        Intent intent = new Intent(activity, GroupSelectMemberActivity.class);
        intent.putExtra("KeyGroupId", groupId);
        intent.putExtra("KeyMasterId", masterUserId);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user_list);
        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true).init();
        // A missing extra falls back to 0, which the check below treats as invalid.
        Long groupId = getIntent().getLongExtra("KeyGroupId", 0);
        Long masterId = getIntent().getLongExtra("KeyMasterId", 0);

        if (groupId == 0 || masterId == 0) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("KeyGroupId", groupId);
            bundle.putLong("KeyMasterId", masterId);
            fragment = GroupSelectMemberFragment.newInstance(bundle);
            // The fragment is passed as the presenter's view, so the presenter's loads, searches
            // and deletions all report back to this one fragment.
            presenter = new GroupSelectMemberPresenter(fragment, groupId, masterId);
            fragment.setPresenter(presenter);
            // commitAllowingStateLoss lets the commit go through even if the activity state was
            // already saved, instead of throwing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_fragment, fragment)
                    .commitAllowingStateLoss();
        }


    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_delete_title));
    }


}
