/*
 * Inflates a compose layout, wires its tag strip, media grid, anonymity checkbox and chat-type
 * tabs, and hands those views to an IPublishSendContact presenter through the IPublishView
 * getters. User input travels outward: media-adapter clicks go straight to the presenter, while
 * tag, checkbox and tab changes rewrite the shared pushType and chatType fields and report them
 * through pushTypeAction and chatTypeAction. Data comes back in through updateNewMedia,
 * showBottleTag and updateBottleTagInfo. setPresenter must run before the media grid is tapped,
 * because those callbacks call the presenter without a null check.
 */
package com.galvafen.miao.happy.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.StoryVoiceView;
import com.galvafen.miao.happy.solve.PublishBottleTagAdapter;
import com.galvafen.miao.publish.PublishAdapter;
import com.galvafen.miao.publish.view.IPublishSendContact;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.miao.view.TagEditTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.caltaren.views.TabEntity;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unchecked", "SpellCheckingInspection"})
public class SolvePublishSendView extends LinearLayout implements IPublishSendContact.IPublishView {

    private TextView tvAnonymousNum;
    private TagEditTextView etText;
    private TextView tvSend;
    private ImageView imvEmoji;
    private TextView tvPhotos;
    private TextView tvCamera;
    private LinearLayout llUser;
    private CheckBox cbAnonymous;
    private HeadView imvHeader;
    private MiaoNameTextView tvUserName;
    private TextView tvNum;
    private TextView tvViolations;
    private CommonTabLayout tlChatType;


    private String chooseUUID;
    // 1 means anonymous and 2 means posting under the user's own name; the checkbox listener, tag
    // clicks and setPushTypeAction all use this mapping.
    private int pushType = 1;
    // Holds 2 for the first tab, 3 for the second and 4 for a third position; showChatType maps
    // these values back to tab indexes.
    private int chatType = 2;
    private IPublishSendContact.Presenter presenter;
    private OnNextAction<Integer> pushTypeAction;
    private OnNextAction<Integer> chatTypeAction;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private RecyclerView rvPlusLabels;
    private RecyclerView rvPhotos;
    private PublishAdapter adapter;
    private PublishBottleTagAdapter bottleTagAdapter;

    // Set through setSelectBottleTagInfo and notified after pushType has already been updated for
    // the clicked tag.
    private OnNextAction2<BottleTagInfo, Boolean> selectBottleTagInfoAction;

    public SolvePublishSendView(Context context) {
        this(context, null);
    }

    // find must run before addListener, because addListener attaches callbacks to the adapters
    // that find creates.
    public SolvePublishSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_solve_publish_send, this);
        // Generated once per view, so every add-media request from this instance passes the same
        // id to the presenter.
        chooseUUID = Utils.buildUUID();
        find(context);
        addListener();
    }

    private void addListener() {
        // The presenter is read when the callback fires, not when it is attached, so it only has
        // to be set before the first tap.
        adapter.setCreateAction(aBoolean -> presenter.clickAddMedia(chooseUUID));
        adapter.setDeleteAction(workObj -> presenter.deleteMedia(workObj));
        adapter.setPreviewAction((workObj, position) -> presenter.previewMedia(workObj, position));
        // A selected tag decides anonymity: a hidden tag gives pushType 1 and a checked box, any
        // other tag gives 2 and an unchecked box. Deselecting always returns to anonymous (1).
        bottleTagAdapter.setItemOnItemClickAction((bottleTagInfo, isSelected) -> {
            if (isSelected) {
                pushType = !bottleTagInfo.isHidden() ? 2 : 1;
                // If this changes the checked state, setChecked also runs the checkbox listener
                // below, so pushTypeAction can get the same value twice.
                cbAnonymous.setChecked(bottleTagInfo.isHidden());
                updateAnonymousUi(bottleTagInfo.getHidden());
            } else {
                pushType = 1;
                cbAnonymous.setChecked(true);
                updateAnonymousUi(true);
            }
            ActionUtils.next(pushTypeAction, pushType);
            ActionUtils.next(selectBottleTagInfoAction, bottleTagInfo, isSelected);
        });

        cbAnonymous.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A checked box means anonymous, so checked gives 1 and unchecked gives 2.
            pushType = isChecked ? 1 : 2;
            updateAnonymousUi(isChecked);
            ActionUtils.next(pushTypeAction, pushType);
        });


        tlChatType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 and any unlisted position fall to 2. Example: selecting position 1
                // sets chatType to 3, which showChatType turns back into tab 1.
                switch (position) {
                    case 1:
                        chatType = 3;
                        break;
                    case 2:
                        chatType = 4;
                        break;
                    default:
                        chatType = 2;
                        break;
                }
                ActionUtils.next(chatTypeAction, chatType);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    private void find(Context context) {
        tvAnonymousNum = (TextView) findViewById(R.id.tv_anonymous_num);
        etText = (TagEditTextView) findViewById(R.id.et_input);
        tvSend = (TextView) findViewById(R.id.tv_send);
        imvEmoji = (ImageView) findViewById(R.id.imv_emoji);
        tvPhotos = (TextView) findViewById(R.id.tv_photos);
        tvCamera = (TextView) findViewById(R.id.tv_camera);
        llUser = (LinearLayout) findViewById(R.id.ll_user);
        cbAnonymous = (CheckBox) findViewById(R.id.cb_anonymous);
        imvHeader = (HeadView) findViewById(R.id.iv_header);
        tvUserName = (MiaoNameTextView) findViewById(R.id.tv_user_name);
        tvNum = (TextView) findViewById(R.id.tv_input_num); // 你还可以输入 x 字
        tvViolations = (TextView) findViewById(R.id.tv_violations_msg);
        tlChatType = (CommonTabLayout) findViewById(R.id.tl_chat_type);

        // Builds two tabs, each using the same string for both TabEntity arguments.
        String[] mTitles = {RWrapper.getString(R.string.chat_group_chat_type_publish_general),
                RWrapper.getString(R.string.chat_group_chat_type_publish_voice)};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mTitles[i]));
        }
        tlChatType.setTabData(mTabEntities);

        tvPhotos.setTag(R.id.clickwrapper, "tvPhotos");
        imvEmoji.setTag(R.id.clickwrapper, "imvEmoji");

        rvPlusLabels = (RecyclerView) findViewById(R.id.rv_plus_labels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPlusLabels.setLayoutManager(linearLayoutManager);
        bottleTagAdapter = new PublishBottleTagAdapter();
        bottleTagAdapter.setHasStableIds(true);
        bottleTagAdapter.setAnimationEnable(true);
        rvPlusLabels.setAdapter(bottleTagAdapter);


        rvPhotos = (RecyclerView) findViewById(R.id.rv_selected_img);
        // A one-column grid inside a square box. Its side is one fifth of the screen width, so a
        // 1080 px wide screen gives 216 × 216 px.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rvPhotos.setLayoutManager(gridLayoutManager);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) rvPhotos.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 5;
        layoutParams.height = layoutParams.width;
        rvPhotos.setLayoutParams(layoutParams);
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(8f), false));

        adapter = new PublishAdapter();
        adapter.setHasStableIds(true);
        adapter.setAnimationEnable(true);
        rvPhotos.setAdapter(adapter);
    }

    @Override
    public EditText editText() {
        return etText;
    }

    @Override
    public View emojiTriggerView() {
        return imvEmoji;
    }

    @Override
    public TextView photoTriggerView() {
        return tvPhotos;
    }

    // No plus-one trigger exists in this layout, so this returns null. The other getters and
    // callbacks that return null or do nothing stand for features this view does not show.
    @Override
    public View plusOneTriggerView() {
        return null;
    }

    @Override
    public View sendView() {
        return tvSend;
    }

    @Override
    public LinearLayout selectedLin() {
        return null;
    }

    @Override
    public CheckBox selectedCheckbox() {
        return null;
    }

    @Override
    public ImageView selectedTaggingImg() {
        return null;
    }

    @Override
    public CheckBox permisionCheckbox() {
        return null;
    }

    @Override
    public View permisionRela() {
        return null;
    }

    @Override
    public TextView cameraView() {
        return tvCamera;
    }

    @Override
    public View voiceView() {
        return null;
    }

    @Override
    public View topicView() {
        return null;
    }

    @Override
    public View chatTypeView() {
        return tlChatType;
    }

    @Override
    public TextView anonymousNumTextView() {
        return tvAnonymousNum;
    }

    @Override
    public View maskView() {
        return null;
    }

    @Override
    public View plusOneView() {
        return null;
    }

    @Override
    public View containerView() {
        return this;
    }

    @Override
    public View contentBottomView() {
        return null;
    }

    @Override
    public View userInfoView() {
        return llUser;
    }

    @Override
    public CheckBox anonymousView() {
        return cbAnonymous;
    }

    @Override
    public StoryVoiceView storyVoiceView() {
        return null;
    }

    @Override
    public View photoListView() {
        return rvPhotos;
    }

    @Override
    public TextView inputNumTextView() {
        return tvNum;
    }

    @Override
    public TextView violationsMsgTextView() {
        return tvViolations;
    }

    @Override
    public TextView tvLocation() {
        return null;
    }

    @Override
    public void setRecordStatus(boolean isRecording) {

    }

    @Override
    public PlusOneInfo plusOneEnable(boolean enable) {
        return null;
    }

    @Override
    public void updatePlusOne(@Nullable PlusOneInfo oneInfo) {

    }

    @Override
    public void deletePlusInfo(@NonNull PlusOneInfo oneInfo) {

    }

    @Override
    public void setLocationPermissionAction(OnNextAction action) {

    }

    @Override
    public void setCreateAction(OnNextAction<Boolean> createAction) {

    }

    @Override
    public void updateNewVoice(List<WorkObj> workObjs, OnNextAction<Boolean> deleteRecordAction, OnNextAction<Boolean> selectCoverAction) {

    }


    @Override
    public void updateNewMedia(List<WorkObj> workObjs) {
        // A null or empty list hides the grid. The list, null included, is still passed to the
        // adapter, so its data is replaced either way.
        if (workObjs != null && !workObjs.isEmpty()) {
            rvPhotos.setVisibility(View.VISIBLE);
        } else {
            rvPhotos.setVisibility(View.GONE);
        }
        adapter.setNewData(workObjs);
    }

    @Override
    public void photoAndCameraEnable(boolean enable) {

    }

    @Override
    public void voiceEnable(boolean enable) {

    }

    @Override
    public Activity getActivity() {
        // Assumes the view's context is an Activity. Any other context makes this cast throw
        // ClassCastException.
        return (Activity) getContext();
    }


    @Override
    public void updateLocationAddress(String address) {

    }

    @Override
    public void onEmojiShow(boolean isShow) {
        imvEmoji.setImageDrawable(RWrapper.getDrawable(isShow ? R.drawable.icon_keyboard : R.drawable.icon_publish_emoji));
    }

    @Override
    public void onSubViewShow(View v, boolean isChecked) {
        // Only the view that was passed, and only while isChecked, gets the pressed or keyboard
        // icon. The other trigger is reset to its default icon on every call.
        tvPhotos.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable((v == tvPhotos && isChecked) ?
                R.drawable.icon_publish_pressed : R.drawable.icon_publish), null, null, null);
        imvEmoji.setImageDrawable(RWrapper.getDrawable((v == imvEmoji && isChecked) ? R.drawable.icon_keyboard : R.drawable.icon_publish_emoji));
    }

    @Override
    public void showUseLabel(List<PlusOneInfo> list) {

    }

    @Override
    public void showBottleTag(List<BottleTagInfo> list) {
        // Clears any earlier selection before new data arrives. Null or empty input becomes a
        // fresh ArrayList, which updateBottleTagInfo later inserts into.
        bottleTagAdapter.setSelectBottleTagInfo(null);
        if (list == null || list.isEmpty()) {
            bottleTagAdapter.setNewData(new ArrayList<>());
        } else {
            bottleTagAdapter.setNewData(list);
        }
    }

    @Override
    public void updateBottleTagInfo(@Nullable BottleTagInfo oneInfo) {
        if (oneInfo != null) {
            // The lookup runs before the selection is stored. It compares tag ids against the
            // current list.
            int index = isExistLabel(oneInfo);
            bottleTagAdapter.setSelectBottleTagInfo(oneInfo);
            if (index == -1) {
                // An unknown tag goes to the front. With more than three items it overwrites item
                // 0, so a list of 4 stays at 4. Otherwise it is inserted, so a list of 2 grows to
                // 3.
                if (bottleTagAdapter.getData().size() > 3) {
                    bottleTagAdapter.getData().set(0, oneInfo);
                } else {
                    bottleTagAdapter.getData().add(0, oneInfo);
                }
                bottleTagAdapter.notifyDataSetChanged();
                rvPlusLabels.scrollToPosition(0);
            } else {
                // A known tag is only re-highlighted. The strip scrolls only when the tag is first
                // or last, and a tag in the middle leaves the scroll position unchanged.
                bottleTagAdapter.notifyDataSetChanged();
                if (index == 0) {
                    rvPlusLabels.scrollToPosition(0);
                } else if (index == bottleTagAdapter.getData().size() - 1) {
                    rvPlusLabels.scrollToPosition(index);
                }
            }
        } else {
            // Null clears the highlight and leaves the list itself unchanged.
            bottleTagAdapter.setSelectBottleTagInfo(null);
            bottleTagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSelectPlusOneInfo(OnNextAction2<PlusOneInfo, Boolean> selectPlusOneInfoAction) {

    }

    @Override
    public void setSelectBottleTagInfo(OnNextAction2<BottleTagInfo, Boolean> selectBottleTagInfo) {
        selectBottleTagInfoAction = selectBottleTagInfo;
    }

    @Override
    public void setPushTypeAction(OnNextAction<Integer> pushTypeAction, int defaultPushType) {
        // The stored action is replaced only when a non-null one is given. The notification below
        // uses the argument from this call, not the stored field.
        if (pushTypeAction != null) {
            this.pushTypeAction = pushTypeAction;
        }

        // Only 1 counts as anonymous. Any other default, for example 0, gives pushType 2 and an
        // unchecked box.
        boolean isAnonymous = defaultPushType == 1;
        pushType = !isAnonymous ? 2 : 1;
        cbAnonymous.setChecked(isAnonymous);
        updateAnonymousUi(isAnonymous);
        ActionUtils.next(pushTypeAction, pushType);
    }

    @Override
    public void setChatTypeAction(OnNextAction<Integer> chatTypeAction, int defaultChatType) {
        // The action is stored even when it is null. The tab is moved before the initial value is
        // reported.
        this.chatTypeAction = chatTypeAction;
        chatType = defaultChatType;
        showChatType(chatType);
        ActionUtils.next(chatTypeAction, this.chatType);
    }

    @Override
    public void setPresenter(@NonNull IPublishSendContact.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 判断标签是否已经存在
     */
    private int isExistLabel(@NonNull BottleTagInfo info) {
        // A linear search that returns the first position whose tag id equals info's, or -1.
        // Objects.equals makes two null ids count as equal.
        int index = -1;
        if (!bottleTagAdapter.getData().isEmpty()) {
            for (int i = 0; i < bottleTagAdapter.getData().size(); i++) {
                BottleTagInfo bottleTagInfo = bottleTagAdapter.getData().get(i);
                if (Objects.equals(info.getTagId(), bottleTagInfo.getTagId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private void updateAnonymousUi(boolean isChecked) {
        String userName = "";
        // Anonymous mode shows the anonymous name string and avatar and clears the head status.
        if (isChecked) {
            userName = RWrapper.getString(R.string.anonymous_from_user_name);
            GlideApp.with(this).load(R.drawable.icon_anonymous_avatar).circleCrop().error(R.drawable.icon_anonymous_avatar).into(imvHeader.getImvHead());
            imvHeader.showStatus(null, null);
        } else {
            SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
            // With no signed-in user info, the anonymous avatar is shown and the name stays empty.
            if (simpleUserInfo != null) {
                userName = simpleUserInfo.getNickName();

                String path = AliOssTokenInfo.transferUrl(simpleUserInfo.getPhoto());
                int size = DensityUtil.dp2px(30f);
                // Requests the profile photo at a 30 dp square, the same size in both dimensions.
                path = AliOssTokenInfo.generateSizeUrl(path, size, size);
                imvHeader.showSelfUI(path, false);
            } else {
                GlideApp.with(this).load(R.drawable.icon_anonymous_avatar).circleCrop().error(R.drawable.icon_anonymous_avatar).into(imvHeader.getImvHead());
            }
        }
        // The name is always set together with the current user id, even in anonymous mode.
        tvUserName.setNameText(userName, UserInfoManager.getInstance().userId());
    }

    private void showChatType(int chatType) {
        switch (chatType) {
            case 3:
                tlChatType.setCurrentTab(1);
                break;

            case 4:
                tlChatType.setCurrentTab(2);
                break;
            // 5 leaves whatever tab is already selected. Any value other than 3, 4 or 5 selects
            // tab 0.
            case 5:
                // keeps the current tab
                break;
            default:
                tlChatType.setCurrentTab(0);
                break;
        }
    }

}
