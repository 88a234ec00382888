/*
 * Shows the notification conversation as a bottom-anchored list with a text sender, an emoji panel
 * and a photo panel, and keeps the list scrolled correctly as the keyboard and panels open and
 * close. NotificationController loads and sends messages and calls back into the public methods
 * here (loadLocalData, loadSuccess, loadMessageFinish, updateMessageItem, onSendMessageFinish,
 * setSendButtonStatus) to change the adapter. Keyboard visibility is read from global layout
 * changes of the decor view. The shared flags isKeyBoardShowing, isSubPanelShowing, isScrollBottom
 * and isRecycleMoved then decide in onKeyBoardShow how far to scroll. Unsent text is saved per
 * user on destroy and restored on create.
 */
package com.galvafen.miao.homepage.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.kps.util.KPSwitchConflictUtil;
import com.galvafen.caltaren.kps.util.KeyboardUtil;
import com.galvafen.caltaren.kps.widget.KPSwitchPanelLinearLayout;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.DefaultTitleView;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.StatusBarUtils;
import com.galvafen.caltaren.widget.keyboard.custom.CustomEmojiFragment;
import com.galvafen.caltaren.widget.keyboard.custom.OnEmojiClickedListener;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.conversation.EventConversationUnreadCount;
import com.galvafen.mini.info.message.NotificationInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.album.AlbumGridFragment;
import com.galvafen.photo.album.AlbumManager;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the emoji listeners so the emoji panel can insert into and delete from etInput.
 */
public class NotificationListActivity extends AppCompatActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, OnEmojiClickedListener {

    private DefaultTitleView titleView;
    private RecyclerView recyclerView;
    private NoBugLinearLayoutManager layoutManager;
    private RefreshRecyclerViewLayout refreshLayout;
    private NotificationListAdapter adapter;
    private NotificationController controller;
    private KPSwitchPanelLinearLayout mPanelRoot;
    private CustomEmojiFragment emojiconsFragment;
    private RelativeLayout mFrameLayout;
    private View chatPanelEmoji, chatPanelPhotos, imvPhoto, sendView;
    private EmojiconEditText etInput;
    private boolean isSubPanelShowing;

    /**
     * Distance scrolled when the keyboard or a panel opens; 0 means not yet measured, which makes
     * initKPS install the measuring listeners.
     */
    private int keyboardHeight;
    /**
     * Captured when sending or when the input gains focus, then compared in onKeyBoardShow with
     * the last data index to choose between jumping and smooth scrolling.
     */
    private int lastVisibleItemPosition;

    private static final String[] ALBUM_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Held in a field so onGlobalLayout can remove this exact instance once a height has been
     * measured.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::onGlobalLayout;

    /**
     * isScrollBottom is set by a send, isRecycleMoved by a drag on the list, and
     * isWaitScrollBottom asks the next image-load callback to scroll to the newest item.
     */
    private boolean isScrollBottom = false, isRecycleMoved = false, isKeyBoardShowing = false, isWaitScrollBottom = false;

    private IChatSendContact.IChatSendView chatSendView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_notification_list);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // Reuses a keyboard height measured in an earlier session, so panels can be sized before
        // the keyboard is ever shown here.
        keyboardHeight = PreWrapper.getInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, 0);
        // Must be found before the controller is built, because the controller is given this view.
        chatSendView = (IChatSendContact.IChatSendView) findViewById(R.id.view_chat_bottom_send);

        controller = new NotificationController(this, chatSendView);

        // Order matters: initEditSender needs layoutManager from initViews, and initKPS needs
        // mPanelRoot and etInput from initEditSender and recyclerView from initViews.
        initTitle();
        initViews();
        initEditSender();
        initKPS();

        String token = PreWrapper.getString(GlobalConfig.SP_NAME, GlobalConfig.LOGIN_CACHE_TOKEN);
        // Without a cached login token the login screen opens and this screen finishes without
        // loading any data.
        if (TextUtils.isEmpty(token)) {
            AccountWrapper.getInstance().enterLogin(this);
            finish();
        } else {
            controller.loadLocalData();
            controller.loadServerData(false, true);
        }

        // The draft key combines the notification session id with the current user id, so each
        // account keeps its own unsent text.
        String key = "KeySessionDraft" + ConversationHelper.NOTIFICATION_SESSION_ID + UserInfoManager.getInstance().userId();
        String text = PreWrapper.getString(GlobalConfig.SP_NAME, key);
        chatSendView.restoreDraft(text);
    }

    private void onGlobalLayout() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = DensityUtil.getScreenHeight(this);
        // Whatever the visible frame leaves uncovered at the bottom is taken as the keyboard; with
        // a screen height of 2340 and rect.bottom of 1500 this gives 840.
        int keyboardHeight = screenHeight - rect.bottom;
        if (keyboardHeight > 0) {
            this.keyboardHeight = keyboardHeight;
            PreWrapper.putInt(GlobalConfig.SP_NAME, GlobalConfig.KEYBOARD_HEIGHT, keyboardHeight);
            // Only the first positive height is stored; the listener is then removed so later
            // layouts do not overwrite it.
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void initTitle() {
        titleView = findViewById(R.id.titleView);
        titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
        titleView.setOnLeftClickListener(v -> onBackPressed());
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_bg));
        titleView.setCenterTitle(RWrapper.getString(R.string.message_notification_title));
    }

    private void initEditSender() {
        mPanelRoot = findViewById(R.id.panel_root);

        etInput = chatSendView.editText();
        sendView = chatSendView.sendView();
        imvPhoto = chatSendView.photoTriggerView();
        chatSendView.cameraTriggerView().setVisibility(View.GONE);

        etInput.setEmojiconSize(DensityUtil.sp2px(22));
        sendView.setOnClickListener(v -> {
            // Remembers the position before sending so that onKeyBoardShow, via isScrollBottom,
            // returns to the newest item afterwards.
            lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            isScrollBottom = true;
            controller.sendMessage();
        });
        setSendButtonStatus(false);
        // Any text change updates the emoji panel's delete state and lets the controller re-check
        // whether sending is allowed.
        ViewTextChangedListenerUtil.textChangedListener(etInput, s -> {
            boolean hasValid = s.toString().length() > 0;
            emojiconsFragment.isHasInputContent(hasValid);
            controller.checkMessage();
        });

        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    private void initKPS() {
        chatPanelEmoji = mPanelRoot.findViewById(R.id.frame_chat_emoji);
        chatPanelPhotos = mPanelRoot.findViewById(R.id.chat_panel_photos);

        // Measuring is only needed when no height was cached.
        if (keyboardHeight == 0) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        emojiconsFragment = CustomEmojiFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_chat_emoji, emojiconsFragment).commitNowAllowingStateLoss();

        // Picking or unpicking media in the album panel also re-checks whether the send button
        // should be enabled.
        AlbumGridFragment photosFragment = controller.createPhotosFragment(localMedia -> {
            controller.checkMessage();
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_panel_photos, photosFragment).commitNowAllowingStateLoss();

        // Unlike globalLayoutListener, this listener stays attached for the whole lifetime of the
        // screen.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());

        KeyboardUtil.attach(this, mPanelRoot, this::onKeyBoardShow);
        // Called when a trigger switches between the soft keyboard and one of the two sub-panels
        // listed below.
        KPSwitchConflictUtil.attach(mPanelRoot, etInput, (v, switchToPanel) -> {
            isSubPanelShowing = switchToPanel;
            if (switchToPanel) {
                // Switching to a panel drops focus and, 100 ms later, runs onKeyBoardShow(false);
                // because isSubPanelShowing is already true, the list still scrolls up by the
                // panel height.
                etInput.clearFocus();
                etInput.postDelayed(() -> onKeyBoardShow(false), 100);
            } else {
                // Switching back to the keyboard makes the input focusable again before requesting
                // focus, then shows the soft input after a 100 ms delay if it is not already open.
                boolean isFocusable = etInput.hasFocusable();
                if (!isFocusable) {
                    etInput.setFocusableInTouchMode(true);
                    etInput.setFocusable(true);
                }
                etInput.requestFocus();
                if (!isKeyBoardShowing) {
                    etInput.postDelayed(() -> ViewUtils.showSoftInputImplicitly(NotificationListActivity.this, etInput, true), 100);
                    onKeyBoardShow(true);
                }
            }
            chatSendView.onSubViewShow(v, switchToPanel);
            // Opening the photo trigger also checks the album permissions, showing a toast when
            // they are refused.
            if (v.getId() == R.id.imv_chat_photo) {
                checkImagePermission();
            }
        }, new KPSwitchConflictUtil.SubPanelAndTrigger[]{new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelPhotos, imvPhoto),
                new KPSwitchConflictUtil.SubPanelAndTrigger(chatPanelEmoji, chatSendView.emojiTriggerView())});
        mPanelRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Used when neither a cached nor a measured keyboard height exists: the panel's own
            // height is adopted, and the list is scrolled by it plus 28 dp.
            if (keyboardHeight == 0) {
                keyboardHeight = mPanelRoot.getHeight();
                if (keyboardHeight > 0) {
                    int scrollDis = keyboardHeight + DensityUtil.dp2px(28);
                    recyclerView.smoothScrollBy(0, scrollDis);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        mFrameLayout = findViewById(R.id.chat_translucent_bg);
        chatSendView.voiceTriggerView().setVisibility(View.GONE);

        refreshLayout = findViewById(R.id.recycler_refresh_layout);
        recyclerView = findViewById(R.id.rv_notification_list);

        layoutManager = new NoBugLinearLayoutManager(this);
        // Reverse layout with stack-from-end puts position 0 at the bottom, so scrolling to
        // position 0 shows the newest item and older items are prepended at the end of the data.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false); // 取消 item 更新时的闪烁动画
        }

        recyclerView.setAnimation(null);

        adapter = new NotificationListAdapter();
        adapter.setHasStableIds(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.setAnimationEnable(true);
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.setHeaderWithEmptyEnable(true);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.message_empty_hint));
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);

        recyclerView.setOnTouchListener((v, event) -> {
            // Lifting or cancelling a touch on the list closes the keyboard and any panel, unless
            // the translucent background is visible.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mFrameLayout.getVisibility() != View.VISIBLE) {
                    mPanelRoot.onKeyboardShowing(false);
                    chatSendView.onSubViewShow(null, false);
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Marks a drag so the next keyboard close after a send does not jump back to the
                // bottom.
                isRecycleMoved = true;
            }
            // Returning false leaves scrolling and item clicks to the RecyclerView.
            return false;
        });

        adapter.setItemClickListener(notificationInfo -> {
            if (notificationInfo != null) {
                // Items without a URL ignore clicks; openUrl additionally ignores strings that
                // Utils.isUrl rejects.
                if (!TextUtils.isEmpty(notificationInfo.getUrl())) {
                    openUrl(notificationInfo.getUrl());
                }
            }
        });
        adapter.setResendClickListener(info -> {
            if (info != null) {
                controller.reSendMessage(info);
            }
        });
        // Images change item heights after loading, so a pending scroll to the bottom is done once
        // here and then cleared.
        adapter.setImgLoadedAction(adapterPosition -> {
            if (isWaitScrollBottom) {
                scrollBottom();
                isWaitScrollBottom = false;
            }
        });
        adapter.setComplaintClickListener(info -> {
            controller.appealCheck(info);
        });
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh clears any pending bottom scroll so the first image load does not
            // pull the list away from the loaded history.
            isWaitScrollBottom = false;
            controller.loadServerData(true, true);
        });
    }

    /**
     * Decides the scroll after the keyboard or a panel changes; scrollDis is keyboardHeight plus
     * 28 dp, e.g. 840 plus 28 dp.
     */
    private void onKeyBoardShow(boolean isShowing) {
        isKeyBoardShowing = isShowing;
        int scrollDis = keyboardHeight + DensityUtil.dp2px(28);
        if (isShowing || isSubPanelShowing) {
            recyclerView.smoothScrollBy(0, scrollDis);
        } else {
            // After a send the list jumps to the newest item when the keyboard closes, unless the
            // user dragged the list in the meantime; both flags are reset.
            if (isScrollBottom) {
                if (isRecycleMoved) {
                    isRecycleMoved = false;
                } else {
                    recyclerView.scrollToPosition(0);
                }
                isScrollBottom = false;
            } else {
                // If the newest-side index was last fully visible, jump to it; otherwise smooth
                // scroll by scrollDis.
                if (lastVisibleItemPosition == adapter.getData().size() - 1) {
                    recyclerView.scrollToPosition(lastVisibleItemPosition);
                } else {
                    recyclerView.smoothScrollBy(0, scrollDis);
                }
            }
        }
        // The keyboard replaces any open sub-panel, so the panel state and the sender's panel
        // indicators are reset.
        if (isKeyBoardShowing) {
            isSubPanelShowing = false;
            chatSendView.onSubViewShow(null, false);
        }
        mPanelRoot.onKeyboardShowing(isKeyBoardShowing);
    }

    public void checkImagePermission() {
        checkRunPermission(ALBUM_PERMISSIONS, false, isSuccess -> {
            if (!isSuccess) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_album_permission_hint));
            }
        });
    }

    public void setSendButtonStatus(boolean enable) {
        chatSendView.setSendButtonStatus(enable);
    }

    public void updateMessageItem(NotificationInfo info) {
        updateMessageItem(info, false);
    }

    /**
     * Replaces the first item with the same id as info and refreshes only that row; no match
     * leaves the list unchanged.
     */
    public void updateMessageItem(NotificationInfo info, boolean sortData) {
        List<NotificationItem> items = adapter.getData();
        for (int i = 0, size = items.size(); i < size; i++) {
            if (Objects.equals(items.get(i).getId(), info.getId())) {
                adapter.setData(i, new NotificationItem(info));
                adapter.notifyItemChanged(i);
                break;
            }
        }

        // Sorting reorders the list from getData() with TimeUtils.compareDesc on timestamps, which
        // can move items, so the whole list is refreshed instead of one row.
        if (sortData) {
            Collections.sort(items, (o1, o2) -> TimeUtils.compareDesc(o1.getTimestamp(), o2.getTimestamp()));
            adapter.notifyDataSetChanged();
        }
    }

    public void updateMessageItem(NotificationInfo info, int position) {
        List<NotificationItem> items = adapter.getData();
        // A null info or a position outside 0..size-1 is ignored.
        if (info != null && position >= 0 && position < items.size()) {
            items.set(position, new NotificationItem(info));
            adapter.notifyItemChanged(position);
        }
    }

    public void loadMessageFinish(List<NotificationInfo> sources) {
        refreshLayout.setRefreshing(false);

        List<NotificationItem> items = adapter.getData();
        // The first batch replaces the data; later batches go in at index 0, the bottom of the
        // reversed list, and the inserted count is sources.size().
        if (items.isEmpty()) {
            adapter.setNewData(NotificationItem.convert2Items(sources));
        } else {
            items.addAll(0, NotificationItem.convert2Items(sources));
            adapter.notifyItemRangeInserted(0, sources.size());
        }
        // The jump to position 0 is repeated once an image loads, through isWaitScrollBottom.
        isWaitScrollBottom = true;
        recyclerView.scrollToPosition(0);
    }

    public void onSendMessageFinish() {
        etInput.setText("");
    }

    @Override
    public void onEmojiconClicked(@NonNull Emojicon emojicon) {
        EmojiconsFragment.input(etInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etInput);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtil.setVoiceFloat();
        // Syncs the emoji panel's delete state with text that may have been restored or changed
        // while paused.
        emojiconsFragment.isHasInputContent(etInput.getText() != null && etInput.getText().length() > 0);
    }

    public List<NotificationInfo> getShowData() {
        return NotificationItem.convert2List(adapter.getData());
    }

    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    public void scrollBottom() {
        // Runs after a 400 ms delay instead of at once.
        recyclerView.postDelayed(() -> recyclerView.scrollToPosition(0), 400);
    }

    public void loadFail(String message) {
        ToastWrapper.showToast(message);
    }

    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    public void loadSuccess(boolean isMore, List<NotificationInfo> infos, boolean isLastPage) {
        // A fresh load clears the list first; if it then returns no items, the list stays cleared
        // and empty.
        if (!isMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        if (infos == null || infos.isEmpty()) {
            return;
        }

        // Appended pages land at the far end of the data, which is the top of the reversed list,
        // and the list nudges up by 80 dp; an empty list instead gets the data set and a scroll to
        // the newest item.
        if (adapter.getData().size() > 0) {
            adapter.addData(NotificationItem.convert2Items((infos)));
            recyclerView.smoothScrollBy(0, -DensityUtil.dp2px(80));
        } else {
            adapter.setNewData(NotificationItem.convert2Items((infos)));
            isWaitScrollBottom = true;
            scrollBottom();
        }
    }

    public void loadLocalData(final List<NotificationInfo> localInfos) {
        // Local data always replaces what is shown.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(NotificationItem.convert2Items(localInfos), adapter);

        LinearLayout footerLayout = adapter.getFooterLayout();
        // The adapter's footer is hidden after local data is shown.
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
    }

    public void openUrl(@NonNull String url) {
        if (Utils.isUrl(url)) {
            WebViewController.Builder.with(this)
                    .title(RWrapper.getString(R.string.home_app_name))
                    .titleChangeByHTML(true)
                    .url(url)
                    .build().load();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 23 reloads the list from the server.
        if (resultCode == RESULT_OK && requestCode == NotificationController.REQUEST_CODE_COMPLAIN) {
            controller.loadServerData(false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The draft is saved trimmed under the same per-user key read in onCreate, so clearing the
        // input also clears the saved draft.
        if (etInput != null && etInput.getText() != null) {
            String key = "KeySessionDraft" + ConversationHelper.NOTIFICATION_SESSION_ID + UserInfoManager.getInstance().userId();
            PreWrapper.putString(GlobalConfig.SP_NAME, key, etInput.getText().toString().trim());
        }

        // Tells listeners on the event bus to refresh the unread count of the notification session
        // when this screen closes.
        EventBus.getDefault().post(new EventConversationUnreadCount(ConversationHelper.NOTIFICATION_SESSION_ID));

        AlbumManager.getInstance().onDestroy();
    }

    private String[] permissions;

    private boolean isForcePermissionChecked = false;

    private OnNextAction<Boolean> runtimePermissionAction;

    /**
     * @param permissions permission param
     * @param isForce     if need check permission repeat
     * @param nextAction  exec action
     */
    protected void checkRunPermission(String[] permissions, boolean isForce, OnNextAction<Boolean> nextAction) {
        // Stores the arguments so requestedPermission can repeat the request or report the result
        // to the same callback.
        this.permissions = permissions;
        this.isForcePermissionChecked = isForce;
        this.runtimePermissionAction = nextAction;
        PermissionWrapper.checkAndRequestPermission(this, permissions, nextAction);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for request code 32768 are handled, and only on Android M or later.
        if (requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isAllSuccess = true;
                boolean isOpenSetting = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (isAllSuccess) {
                            isAllSuccess = false;
                        }
                        // A denied permission whose rationale is no longer offered is treated as
                        // permanently refused, which sends the user to the app's settings instead
                        // of asking again.
                        boolean isAlways = shouldShowRequestPermissionRationale(permissions[i]);
                        if (!isAlways && !isOpenSetting) {
                            isOpenSetting = true;
                        }
                    }
                }

                if (isOpenSetting) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.permission_setting_hint));
                    PermissionWrapper.startPermissionSetting(this);
                } else {
                    // Reached when every permission was granted or every denied one can still be
                    // asked for again.
                    requestedPermission(isAllSuccess, permissions);
                }
            }
        }
    }

    protected void requestedPermission(boolean isAllSuccess, String[] permissions) {
        // Granted reports true; with isForce set a refusal asks again with the stored permissions
        // and callback; otherwise false is reported.
        if (isAllSuccess) {
            ActionUtils.next(runtimePermissionAction, true);
        } else if (isForcePermissionChecked) {
            checkRunPermission(this.permissions, true, this.runtimePermissionAction);
        } else {
            ActionUtils.next(runtimePermissionAction, false);
        }
    }

    /**
     * Keeps isKeyBoardShowing in step with the real keyboard for the whole life of the screen.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            etInput.postDelayed(() -> {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = DensityUtil.getScreenHeight(NotificationListActivity.this);
                int rootInvisibleHeight = screenHeight - rect.bottom;
                boolean isShow = false;
                // The keyboard counts as shown when more than a fifth of the screen is hidden; for
                // a 2000 px screen the threshold is 400, so 840 hidden means shown.
                if (Math.abs(rootInvisibleHeight) > (screenHeight / 5)) {
                    isShow = true;
                }
                // onKeyBoardShow only runs when the state changes, checked 300 ms after each
                // layout.
                if (isShow != isKeyBoardShowing) {
                    NotificationListActivity.this.onKeyBoardShow(isShow);
                }
            }, 300);
        }
    }
}
