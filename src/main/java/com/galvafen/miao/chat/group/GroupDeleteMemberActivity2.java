/*
 * Shows a bottom-sheet screen for removing members from a group. jump starts it with a group id
 * and master id, and onCreate rejects zero ids before building anything. onCreate then wires the
 * taps, sizes the window and hosts a GroupDeleteMemberFragment driven by a
 * GroupDeleteMemberPresenter. Taps on the background, the title or the back control close the
 * screen, while the finish button and the search field hand work to the presenter. The presenter
 * is created in initFragment, after initView has registered the listeners that use it, so those
 * listeners only read it when they fire.
 */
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

import com.galvafen.miao.R;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.IBaseBottomDialogActivity;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;

public class GroupDeleteMemberActivity2 extends AppCompatActivity implements IBaseBottomDialogActivity {

    private Long groupId;
    private Long masterId;
    private GroupDeleteMemberPresenter presenter;
    private LinearLayout bottomDialogContentLin;
    private LinearLayout bottomDialogLin;
    private LinearLayout rootView;

    private View titleView;

    private EditText searchEdit;

    @SuppressWarnings("ConstantConditions")
    public static void jump(Activity activity, Long groupId, Long masterId) {
        Intent intent = new Intent(activity, GroupDeleteMemberActivity2.class);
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
        // A missing extra reads as 0, which the check below treats as invalid, so the screen
        // closes with a data-error toast before any view is set up.
        groupId = getIntent().getLongExtra("KeyGroupId", 0L);
        masterId = getIntent().getLongExtra("KeyMasterId", 0L);
        if (groupId == 0 || masterId == 0) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }
        // initView must run before setView, because setView resizes titleView and bottomDialogLin,
        // which are looked up there.
        initView();
        setView();
        initFragment();
    }

    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putLong("KeyGroupId", groupId);
        bundle.putLong("KeyMasterId", masterId);
        GroupDeleteMemberFragment deleteMemberFragment = GroupDeleteMemberFragment.newInstance(bundle);
        presenter = new GroupDeleteMemberPresenter(deleteMemberFragment, groupId, masterId);
        deleteMemberFragment.setPresenter(presenter);
        // The presenter is handed to the fragment before the transaction is committed.
        // commitAllowingStateLoss lets the commit proceed even after the activity's state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, deleteMemberFragment).commitAllowingStateLoss();
    }

    private void initView() {
        bottomDialogLin = findViewById(R.id.miao_bottom_dialog_lin);
        bottomDialogContentLin = findViewById(R.id.miao_bottom_dialog_content_lin);
        rootView = findViewById(R.id.rootView);
        rootView.setOnClickListener(v -> {
            finish();
        });
        titleView = findViewById(R.id.miao_bottom_dialog_title);
        titleView.setOnClickListener(v -> {
            finish();
        });
        // An empty listener makes the sheet clickable, so taps inside it are consumed here and do
        // not close the screen.
        bottomDialogLin.setOnClickListener(v -> {
        });
        findViewById(R.id.chat_temporary_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.btn_finish).setOnClickListener(v -> {
            presenter.deleteMembers();
        });
        searchEdit = findViewById(R.id.search_edit);
        // Every text change sends the whole current text to searchGroupMember, so an empty field
        // is searched as an empty string.
        ViewTextChangedListenerUtil.textChangedListener(searchEdit, text -> {
            presenter.searchGroupMember(text.toString());
        });
    }

    private void setView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The factor of 1 keeps the window at full screen width, and BOTTOM gravity anchors it to
        // the bottom edge.
        lp.width = DensityUtil.getScreenWidth(this) * 1;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // Both heights are fractions of screen height, truncated by the int cast. For example, a
        // 2000 px screen gives a 1900 px sheet and a 100 px title.
        int sheetHeight = (int) (DensityUtil.getScreenHeight(this) * 0.95);
        int titleHeight = (int) (DensityUtil.getScreenHeight(this) * 0.05);
        titleView.getLayoutParams().height = titleHeight;
        bottomDialogLin.getLayoutParams().height = sheetHeight;
    }

    @Override
    public void finish() {
        // Every close path goes through here, so the soft keyboard for searchEdit is hidden and
        // the slide-out animation plays whichever control closed the screen.
        super.finish();
        ViewUtils.showSoftInput(this, searchEdit, false);
        overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    public void addContentView(View view) {
        // Head and content views both go into the same container in the order they are added, so a
        // head view is not placed ahead of content views that were added earlier.
        bottomDialogContentLin.addView(view);
    }

    @Override
    public void addHeadView(View view) {
        bottomDialogContentLin.addView(view);
    }
}
