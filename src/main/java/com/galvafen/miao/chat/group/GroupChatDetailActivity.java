/*
 * Runs the settings screen for one group chat. onCreate reads the group id from the launch intent,
 * builds a GroupChatDetailController and then asks it to load the group from the server. showDate
 * renders that data: the member grid, the owner-only rows, the avatar, the work card and the
 * switch states. Taps on switches, rows and dialogs are forwarded to the controller. The activity
 * is registered with EventBus from onCreate until onDestroy, and each of its three subscribed
 * events reloads the group from the server.
 */
package com.galvafen.miao.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.event.NavMsgToppingEb;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.view.GridSpaceItemDecoration;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.business.message.ChatType;
import com.galvafen.mini.api.business.message.UpdateGroupInfoEventbus;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.group.EventGroupUpdate;
import com.galvafen.mini.event.group.EventLoadGroupInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.GroupInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.info.message.GroupShowTypeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatDetailActivity extends BaseFloatActivity {
    /**
     * Intent extra key for the group id; jump writes it and onCreate reads it.
     */
    public static final String KEY_GROUP_ID = "KeyGroupId";
    public static final String KEY_MASTER_ID = "KeyMasterId";

    public static final String TOPPING_STATUS = "ToppingStatus";
    private RecyclerView recyclerView;
    private TextView tvCleanMessage;
    private TextView tvDeleteAndExit;
    private ConstraintLayout clToDetail;
    private ConstraintLayout clGroupHead;

    private TextView tvGroupName;
    private ConstraintLayout clReport;
    private TextView tvSystemWorkTitle;
    private TextView tvSystemWorkContent;
    private ImageView ivSystemWorkImage;
    private ImageView ivmHeadArrow;
    private ConstraintLayout clSendNum;
    private TextView tvSendNum;
    private CheckBox cbDisableTalk;
    private LinearLayout llDisableTalk;

    private CheckBox cbDisturbing;
    private CheckBox cbTopping;
    private CheckBox cbChatType;
    private TextView tvMoreGroupUser;
    private GroupChatMemberAdapter memberAdapter;
    private HeadView headView;
    private GroupChatDetailController controller;
    /**
     * Id of the group shown; 0 is treated as "no id supplied" and closes the screen.
     */
    private Long groupId;

    /**
     * Request code that onActivityResult matches to apply a name returned from EditTextActivity.
     */
    private final static int REQUEST_CODE_NAME = 11;
    /**
     * The GroupInfo last passed to showDate, kept apart from the controller's copy; the head click
     * and the update event read and patch this one.
     */
    private GroupInfo groupInfo = null;
    private ConstraintLayout clChaType;
    private LinearLayout llClockIn;
    private LinearLayout clToDetailLin;
    private CheckBox cbClockIn;

    /**
     * Starts this screen for a group; onCreate reads the id back with 0 as the default, so a
     * missing id ends up on the error path.
     */
    public static void jump(Activity act, Long groupId) {
        Intent intent = new Intent(act, GroupChatDetailActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        ActWrapper.startActivity(act, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        EventBus.getDefault().register(this);
        // Registration happens before the id check, so an early finish still reaches the
        // unregister in onDestroy.
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0L);
        // Without a usable id the screen shows a data error and closes before the controller or
        // any view is set up.
        if (0 == groupId) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }
        // The controller must exist before initEvent, because the listeners and the first server
        // load all go through it.
        controller = new GroupChatDetailController(this, groupId);
        initViews();
        initEvent();
    }

    private void initViews() {
        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();

        headView = findViewById(R.id.hv_group_head);
        tvGroupName = findViewById(R.id.tv_group_name);
        tvMoreGroupUser = findViewById(R.id.tv_more_group_user);
        tvSystemWorkTitle = findViewById(R.id.tv_system_work_title);
        tvSystemWorkContent = findViewById(R.id.tv_system_work_content);
        ivSystemWorkImage = findViewById(R.id.iv_system_work_image);
        tvCleanMessage = findViewById(R.id.tv_clean_message);
        tvDeleteAndExit = findViewById(R.id.tv_delete_and_exit);
        clToDetail = findViewById(R.id.cl_to_detail);
        clToDetailLin = findViewById(R.id.cl_to_detail_lin);
        clReport = findViewById(R.id.cl_report);
        clGroupHead = findViewById(R.id.cl_group_head);
        clSendNum = findViewById(R.id.cl_send_num);
        tvSendNum = findViewById(R.id.tv_send_num);
        ivmHeadArrow = findViewById(R.id.iv_head_arrow);
        cbDisableTalk = findViewById(R.id.cb_disable_talk);
        llDisableTalk = findViewById(R.id.ll_disable_talk);
        cbDisturbing = findViewById(R.id.cb_disturbing);
        cbTopping = findViewById(R.id.cb_topping);
        clChaType = findViewById(R.id.cl_chat_type);
        cbChatType = findViewById(R.id.cb_chat_type);
        cbClockIn = findViewById(R.id.cb_clock);
        llClockIn = findViewById(R.id.ll_clock_in);
        memberAdapter = new GroupChatMemberAdapter(R.layout.item_grup_chat_member, false, 0L);
        recyclerView = findViewById(R.id.rv_group_member);

        // Five columns with 16dp gaps both ways; showDate caps the list at ten cells, so at most
        // two rows are drawn.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(5, DensityUtil.dp2px(16), DensityUtil.dp2px(16)));

        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, each full list replacement in showDate redraws at once instead of
        // animating.
        recyclerView.setItemAnimator(null);

        memberAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(memberAdapter);
    }


    private void initEvent() {
        tvMoreGroupUser.setOnClickListener(v -> {
            controller.startGroupChatMemberActivity();
        });
        tvCleanMessage.setOnClickListener(v -> {
            showCleanDialog();
        });
        tvDeleteAndExit.setOnClickListener(v -> {
            showQuitGroupDialog();
        });
        // ADD_IMAGE and DELETE_IMAGE are sentinel entries compared by identity; any other entry is
        // a real member, and tapping it opens that user's work list.
        memberAdapter.setItemOnClickListener(memberInfo -> {
            if (memberInfo == GroupChatMemberAdapter.DELETE_IMAGE) {
                controller.startGroupDeleteMemberActivity();
            } else if (memberInfo == GroupChatMemberAdapter.ADD_IMAGE) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_detail_invite");
                GroupChatInviteActivity2.jump(this, groupId, controller.getGroupInfo().getMasterId());
            } else {
                CircleUserWorkListActivity.enter(this, memberInfo.getUserId(), memberInfo.getNickName(), memberInfo.getPhoto(), 6, -1);
            }
        });

        clReport.setOnClickListener(v -> {
            ComplainActivity.enterGroup(this, groupId, null, null, null, MiaoConfig.REQUEST_CODE_COMPLAIN_GROUP);
        });
        clGroupHead.setOnClickListener(v -> {
            // Editing the name and avatar is open only to the owner, and only once both the
            // controller's info and this screen's info are loaded.
            if (controller.getGroupInfo() == null || !controller.isMaster() || groupInfo == null) {
                return;
            }
            UpdateGroupInfoActivity.jump(this, -1, groupId, groupInfo.getName(), getGroupPhoto(groupInfo), groupInfo.getAvatar());

        });

        cbDisableTalk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a press by the user counts; the setChecked calls in showDate and the reset
            // below also fire this listener, and this check stops them from reaching the
            // controller.
            if (!buttonView.isPressed()) {
                return;
            }
            // A disableTalk value of -1 locks the switch: the box snaps back to checked and a
            // toast explains why, with no request sent.
            if (controller.getGroupInfo().getDisableTalk() != null && Objects.equals(-1, controller.getGroupInfo().getDisableTalk())) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_system_disable_talk));
                cbDisableTalk.setChecked(true);
                return;
            }
            // Checked means members may talk, so it sends 0 and unchecked sends 1; showDate uses
            // the same rule, checking the box unless disableTalk is 1.
            Integer value = isChecked ? 0 : 1;
            controller.disableTalk(value, isChecked);
        });

        cbDisturbing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }

            // Checked sends 1, matching showDate, which checks this box when groupNotNotice is 1.
            controller.noticeSwitchUpdate(isChecked ? 1 : 0);
        });

        cbTopping.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            // The pin flag is 1 when checked and 0 when not; the event is posted right after the
            // request is issued, without waiting for its result.
            controller.topping(groupId, 2, isChecked ? 1 : 0);
            EventBus.getDefault().post(new NavMsgToppingEb(groupId));
        });
        cbChatType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            // Checked picks voice chat and unchecked picks general chat; showDate checks the box
            // only when the type is voice.
            controller.setGroupChatTypeSwitchSwitch(isChecked ? ChatType.CHAT_TYPE_VOICE : ChatType.CHAT_TYPE_GENERAL);
        });

        cbClockIn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            // The clock-in show type is 1 when checked, the same value showClockInChecked reads as
            // checked.
            controller.showTypeUpdate(isChecked ? 1 : 0);
        });
        clSendNum.setOnClickListener(v -> {
            controller.startGroupLimitActivity();
        });

        // The first load runs only after every listener is attached.
        controller.getGroupInfoByServer();
    }


    /**
     * Renders one GroupInfo. The field is stored even when the argument is null, so other handlers
     * see the same null and return early.
     */
    public void showDate(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        if (groupInfo == null) {
            return;
        }
        // A group status of 0 means the group is gone, so a toast is shown and the screen closes
        // before anything is drawn.
        if (Objects.equals(0, groupInfo.getGroupStatus())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_delete_group));
            finish();
            return;
        }
        List<GroupMemberInfo> memberInfoList = groupInfo.getMembers();
        if (memberInfoList == null || 0 == memberInfoList.size()) {
            memberInfoList = new ArrayList<>();
        }
        // A null member count becomes 0, which keeps the "more members" label hidden.
        int totalGroupSize = groupInfo.getMemberCount() == null ? 0 : groupInfo.getMemberCount();
        if (controller.isMaster()) {
            llClockIn.setVisibility(View.VISIBLE);
            if (!Objects.equals(groupInfo.getChatType(), ChatType.CHAT_TYPE_VOICE_K_SONG)) {
                clChaType.setVisibility(View.VISIBLE);
            }
            // The owner gets eight member cells plus add and delete tiles, ten in all; with 12
            // members, subList(0, 8) keeps eight and then the two tiles are appended.
            if (memberInfoList.size() >= 9) {
                memberInfoList = memberInfoList.subList(0, 8);
            }
            memberInfoList.add(GroupChatMemberAdapter.ADD_IMAGE);
            memberInfoList.add(GroupChatMemberAdapter.DELETE_IMAGE);
            tvDeleteAndExit.setText(RWrapper.getString(R.string.chat_group_dissolve_and_exit));
            ivmHeadArrow.setVisibility(View.VISIBLE);
            llDisableTalk.setVisibility(View.VISIBLE);
            // The label is based on the server's total count, not the list length; with 8 members
            // it stays hidden, and with 9 it shows "9".
            if (totalGroupSize > 8) {
                tvMoreGroupUser.setVisibility(View.VISIBLE);
                tvMoreGroupUser.setText(RWrapper.getString(R.string.chat_group_more_member, totalGroupSize));
            }
            // The send-limit row appears only for group type 3. A null limit hides the text, a
            // positive limit shows that number, and 0 or less shows the other string.
            if (Objects.equals(3, groupInfo.getGroupType())) {
                clSendNum.setVisibility(View.VISIBLE);
                tvSendNum.setVisibility(groupInfo.getChatLimit() == null ? View.GONE : View.VISIBLE);
                if (groupInfo.getChatLimit() != null) {
                    if (groupInfo.getChatLimit() > 0) {
                        tvSendNum.setText(RWrapper.getString(R.string.chat_group_chat_send_num, groupInfo.getChatLimit()));
                    } else {
                        tvSendNum.setText(RWrapper.getString(R.string.chat_group_chat_send_num_more));
                    }
                }
            } else {
                clSendNum.setVisibility(View.GONE);
            }

            // The clock-in state is requested only for the owner, the only one who sees that row.
            controller.getGroupShowTypeByGroupId();
        } else {
            // A member gets up to nine member cells plus the add tile; with 15 members, the first
            // nine are kept and the label reads "15".
            if (memberInfoList.size() >= 10) {
                memberInfoList = memberInfoList.subList(0, 9);
            }
            memberInfoList.add(GroupChatMemberAdapter.ADD_IMAGE);
            ivmHeadArrow.setVisibility(View.GONE);
            llClockIn.setVisibility(View.GONE);
            llDisableTalk.setVisibility(View.GONE);
            if (totalGroupSize > 9) {
                tvMoreGroupUser.setVisibility(View.VISIBLE);
                tvMoreGroupUser.setText(RWrapper.getString(R.string.chat_group_more_member, totalGroupSize));
            }
            clSendNum.setVisibility(View.GONE);

        }
        memberAdapter.setNewData(memberInfoList);


        tvGroupName.setText(groupInfo.getName());
        // A custom avatar wins; otherwise the head becomes a collage of member photos, and if
        // there are none the head is left as it was.
        if (!TextUtils.isEmpty(groupInfo.getAvatar())) {
            headView.showUi(AliOssTokenInfo.transferUrl(groupInfo.getAvatar()));
        } else {
            List<String> urlList = getGroupPhoto(groupInfo);
            if (urlList != null && !urlList.isEmpty()) {
                String[] urlArr = urlList.toArray(new String[urlList.size()]);
                headView.showGroupHeader(urlArr);
            }
        }
        // The work image is shown only when the converted URL is not empty.
        String imageUrl = AliOssTokenInfo.transferUrl(groupInfo.getWorkImage());
        if (TextUtils.isEmpty(imageUrl)) {
            ivSystemWorkImage.setVisibility(View.GONE);
        } else {
            ivSystemWorkImage.setVisibility(View.VISIBLE);
            // The image is cropped to fill the view and then given 8dp rounded corners, with gray
            // shown while loading and on error.
            RequestOptions fitCenterTrans = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(8)));
            GlideApp.with(BaseApp.getInstance())
                    .load(imageUrl)
                    .apply(fitCenterTrans)
                    .error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivSystemWorkImage);
        }
        tvSystemWorkTitle.setVisibility(TextUtils.isEmpty(groupInfo.getTitle()) ? View.GONE : View.VISIBLE);
        tvSystemWorkTitle.setText(TextUtils.isEmpty(groupInfo.getTitle()) ? "" : RWrapper.getString(R.string.chat_group_system_work_title, groupInfo.getTitle()));
        tvSystemWorkContent.setText(TextUtils.isEmpty(groupInfo.getContent()) ? "" : groupInfo.getContent());
        controller.updateLocalGroupName(groupInfo.getName());
        // These setChecked calls fire the listeners, but isPressed is false for them, so no
        // request goes back to the controller.
        cbDisableTalk.setChecked(!(groupInfo.getDisableTalk() != null && Objects.equals(1, groupInfo.getDisableTalk())));
        cbDisturbing.setChecked(groupInfo.getGroupNotNotice() != null && Objects.equals(1, groupInfo.getGroupNotNotice()));
        cbTopping.setChecked(Objects.equals(1, groupInfo.getZindex()));
        // A null chat type counts as general, so the voice box stays unchecked.
        int type = groupInfo.getChatType() == null ? ChatType.CHAT_TYPE_GENERAL : groupInfo.getChatType();
        cbChatType.setChecked(type == ChatType.CHAT_TYPE_VOICE);
        if (TextUtils.isEmpty(groupInfo.getContent())) {
            clToDetailLin.setVisibility(View.GONE);
        }

    }

    /**
     * A null result counts as enabled, so the box is checked unless a type other than 1 comes
     * back.
     */
    public void showClockInChecked(GroupShowTypeInfo groupShowTypeInfo) {
        boolean clockInEnabled = groupShowTypeInfo == null || Objects.equals(groupShowTypeInfo.getType(), 1);
        cbClockIn.setChecked(clockInEnabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_GROUP) {
            showComplainDialog();
        } else if (requestCode == REQUEST_CODE_NAME) {
            // The new name is sent through the controller; once onNext runs, the controller's info
            // and the title text both take it.
            controller.updateGroupInfo(EditTextActivity.getValueFromData(data), new OnNextAction<String>() {
                @Override
                public void onNext(String name) {
                    controller.getGroupInfo().setName(name);
                    tvGroupName.setText(name);
                }
            });
        }

    }

    private void showComplainDialog() {
        // The complaint view is attached half a second later, posted through the name view's queue
        // on the main thread.
        tvGroupName.postDelayed(()->{
            ComplainView.attach(this).show(null);
        },500);
    }


    /**
     * Turns each member photo into a displayable URL by rewriting the list from getUserPhotos in
     * place and returning that same list. A null group gives null, and a null or empty list is
     * returned unchanged.
     */
    public List<String> getGroupPhoto(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        List<String> result = groupInfo.getUserPhotos();
        if (result != null && !result.isEmpty()) {
            for (int i = 0; i < result.size(); i++) {
                String photoUrl = result.get(i);
                photoUrl = AliOssTokenInfo.transferUrl(photoUrl);
                result.set(i, photoUrl);
            }
        }

        return result;
    }

    /**
     * Does nothing until group info is loaded. The owner sees dissolve-and-exit wording and others
     * see leave wording, but confirming always calls quitGroup, and cancel only closes the dialog.
     */
    private void showQuitGroupDialog() {
        if (controller.getGroupInfo() == null) {
            return;
        }
        String content = RWrapper.getString(R.string.chat_group_dissolve_and_exit_dialog_user);
        String sure = RWrapper.getString(R.string.chat_group_delete_and_exit);
        if (controller.isMaster()) {
            content = RWrapper.getString(R.string.chat_group_dissolve_and_exit_dialog_msg);
            sure = RWrapper.getString(R.string.chat_group_dissolve_and_exit);
        }
        DialogWrapper.Builder.with(this)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(content)
                .sureText(sure)
                .sureAction(v -> {
                    controller.quitGroup();
                })
                .cancelAction(v -> {
                })
                .show();
    }

    /**
     * Does nothing until group info is loaded; confirming asks the controller to delete the
     * group's chat window.
     */
    private void showCleanDialog() {
        if (controller.getGroupInfo() == null) {
            return;
        }
        DialogWrapper.Builder.with(this)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.chat_group_clean_dialog_msg))
                .sureText(RWrapper.getString(R.string.chat_group_clean_message))
                .sureAction(v -> {
                    controller.deleteGroupWindow();
                })
                .cancelAction(v -> {
                })
                .show();
    }

    @Override
    protected void initTitleView(final @NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        // Shows a white title bar with the group settings title.
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_setting_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateGroupInfoEventbus event) {
        if (!TextUtils.isEmpty(event.avatar)) {
            headView.showUi(AliOssTokenInfo.transferUrl(event.avatar));
            if (groupInfo != null) {
                groupInfo.setAvatar(event.avatar);
            }
        }
        if (!TextUtils.isEmpty(event.name)) {
            tvGroupName.setText(event.name);
            if (groupInfo != null) {
                groupInfo.setName(event.name);
            }
        }
        if (groupInfo != null) {
            EventBus.getDefault().post(new EventGroupUpdate(groupInfo));
        }
        controller.getGroupInfoByServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventLoadGroupInfo event) {
        controller.getGroupInfoByServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupDetailUpdateInfoEb event) {
        controller.getGroupInfoByServer();
    }
}
