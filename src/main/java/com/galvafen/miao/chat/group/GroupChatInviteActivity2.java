package com.galvafen.miao.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.miao.R;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;

/**
 * 邀请好友入群（底部弹出页）：jump 带群 id 和群主 id；内容为 GroupChatInviteFragment，完成按钮邀请所选好友，
 * 搜索框按名字筛选（同 GroupDeleteMemberActivity2）
 */
public class GroupChatInviteActivity2 extends AppCompatActivity {
    private GroupInvitePresenter presenter;
    private EditText searchEdit;

    public static void jump(Activity activity, Long groupId, Long masterId) {
        Intent intent = new Intent(activity, GroupChatInviteActivity2.class);
        intent.putExtra("KeyGroupId", groupId);
        intent.putExtra("KeyMasterId", masterId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_group_delete_member_2);
        long groupId = getIntent().getLongExtra("KeyGroupId", 0L);
        long masterId = getIntent().getLongExtra("KeyMasterId", 0L);
        if (groupId == 0 || masterId == 0) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }
        LinearLayout sheet = findViewById(R.id.miao_bottom_dialog_lin);
        View title = findViewById(R.id.miao_bottom_dialog_title);
        findViewById(R.id.rootView).setOnClickListener(v -> finish());
        title.setOnClickListener(v -> finish());
        sheet.setOnClickListener(v -> {
        });
        findViewById(R.id.chat_temporary_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_finish).setOnClickListener(v -> presenter.inviteMembers());
        searchEdit = findViewById(R.id.search_edit);
        ViewTextChangedListenerUtil.textChangedListener(searchEdit, text -> presenter.searchGroupMember(text.toString()));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.getScreenWidth(this);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        title.getLayoutParams().height = (int) (DensityUtil.getScreenHeight(this) * 0.05);
        sheet.getLayoutParams().height = (int) (DensityUtil.getScreenHeight(this) * 0.95);

        Bundle bundle = new Bundle();
        bundle.putLong("KeyGroupId", groupId);
        bundle.putLong("KeyMasterId", masterId);
        GroupChatInviteFragment fragment = GroupChatInviteFragment.newInstance(bundle);
        presenter = new GroupInvitePresenter(fragment, groupId, masterId);
        fragment.setPresenter(presenter);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        if (searchEdit != null) {
            ViewUtils.showSoftInput(this, searchEdit, false);
        }
        overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }
}
