/*
 * Shows one "plus one" card: a header with title, edit and delete actions, a note list fragment
 * driven by a presenter, and a bottom send bar for posting into this card. The send bar shares one
 * persisted main draft in preferences with other screens. getSavedDraft retargets a loaded draft
 * at this card and keeps the draft's own card in savedMainDraftOneInfo, and the draft-save action
 * puts that card back before writing. Sending runs through publishWork, which may process media
 * first, then addWorkPublishOperate resets the bar, drops the draft and hands the work to
 * MiaoManager. EventBus events keep the card info and summary current between onCreate and
 * onDestroy.
 */
package com.galvafen.miao.one;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.homepage.FunctionSendController;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.one.mix.CircleNoteListFragment;
import com.galvafen.miao.one.mix.PlusOneCircleDetailPresenter;
import com.galvafen.miao.one.offline.PlusOneDeleteOperate;
import com.galvafen.miao.publish.PublishActivity;
import com.galvafen.miao.publish.IPublishSource;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.miao.publish.PublishKeyboardWrapper;
import com.galvafen.miao.publish.PublishSendPresenter;
import com.galvafen.miao.publish.PublishUtils;
import com.galvafen.miao.publish.view.BottomSendView;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.views.DefaultTitleView;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.one.EventSummaryChanged;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.uivisible.BaseVisibleActivity;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.util.AlbumHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlusOneDetailActivity extends BaseVisibleActivity {

    /**
     * Intent extra key for the Serializable PlusOneInfo; onCreate throws IllegalArgumentException
     * when it is absent.
     */
    public static final String KEY_PLUS_ONE = "KEY_PLUS_ONE";
    /**
     * Runs the delayed finish after a delete and the delayed reload on later starts.
     */
    private WeakHandler handler;

    private FunctionSendController sendController;
    private PublishSendPresenter sendPresenter;

    private PlusOneInfo plusOneInfo;
    private BottomSendView viewSend;

    private CircleNoteListFragment fragment;
    private PlusOneCircleDetailPresenter presenter;
    private PlusDetailHeaderView headerView;
    /**
     * Cleared by the first onStart, so only later starts (for example returning from another
     * screen) schedule a server reload.
     */
    private boolean isFirstStart = true;
    /**
     * Card the stored main draft pointed at before getSavedDraft swapped in this card; it stays
     * null until getSavedDraft has parsed a stored draft, and a save before that writes a null
     * card into the draft.
     */
    private PlusOneInfo savedMainDraftOneInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_one_detail);
        plusOneInfo = (PlusOneInfo) getIntent().getSerializableExtra(KEY_PLUS_ONE);
        if (plusOneInfo == null) {
            throw new IllegalArgumentException("you must set plusOneInfo");
        }

        handler = new WeakHandler();
        // Registered before any event can matter and unregistered in onDestroy; both subscribers
        // read plusOneInfo, which is already non-null here.
        EventBus.getDefault().register(this);
        initTitle();
        initViews();

        // Restores the shared draft into the send bar; a parse result of null goes to useDraft,
        // which falls back to the empty state.
        String draftJson = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
        if (!TextUtils.isEmpty(draftJson)) {
            PublishBean draft = JsonUtils.parse(draftJson, PublishBean.class);
            useDraft(draft);
        } else {
            viewSend.setTvContent("");
            viewSend.setTvHint(RWrapper.getString(R.string.publish_hint));
            viewSend.setEnableSend(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityUtil.setVoiceFloat();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down closes the voice float window's extra actions while it is shown, and the
        // event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && VoiceFloatWindowManagement.getInstance().isShow()) {
            VoiceFloatWindowManagement.getInstance().closeMoreAction();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initTitle() {
        DefaultTitleView titleView = findViewById(R.id.titleView);
        titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
        titleView.setOnLeftClickListener(v -> onBackPressed());
        immersionBar
                .titleBar(titleView)
                .navigationBarWithKitkatEnable(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.gray_5)
                .navigationBarEnable(true)
                .statusBarDarkFont(true)
                .init();

    }


    private void initViews() {
        headerView = new PlusDetailHeaderView(this);
        headerView.updateTitle(plusOneInfo.getTitle());

        viewSend = findViewById(R.id.view_send);
        // The plus-one option is hidden because posts from this bar already target this card.
        viewSend.setPlusOneVisible(View.GONE);
        sendPresenter = new PublishSendPresenter(viewSend);
        viewSend.setPresenter(sendPresenter);

        fragment = new CircleNoteListFragment();
        // The presenter is bound to both the fragment and this card, and the header is given to
        // the presenter.
        presenter = new PlusOneCircleDetailPresenter(fragment, plusOneInfo);
        presenter.setDetailHeaderView(headerView);
        fragment.setPresenter(presenter);
        // A synchronous commit attaches the fragment before listeners are set, and it is allowed
        // even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, fragment)
                .commitNowAllowingStateLoss();

        addListener();
    }

    private void addListener() {
        // The lambda parameter shadows the field, so the message and the delete both use the field
        // plusOneInfo; delete only runs when the user confirms.
        headerView.setDeleteAction(plusOneInfo -> DialogWrapper.Builder
                .with(PlusOneDetailActivity.this)
                .type(DialogWrapper.DialogType.TYPE_TWO_BTN)
                .title(RWrapper.getString(R.string.plusone_delete_title_tip))
                .content(RWrapper.getString(R.string.plusone_delete_card_tip, this.plusOneInfo.getTitle()))
                .sureText(RWrapper.getString(R.string.delete))
                .sureAction(view -> delete())
                .show());
        // Opens the title screen in mode 2 with the current card; its result reaches
        // onActivityResult, which passes it on to the fragment.
        headerView.setEditAction(plusOneInfo -> {
            Intent intent = new Intent(PlusOneDetailActivity.this, PlusOneTitleActivity.class);
            intent.putExtra(PlusOneTitleActivity.PARAM_TYPE, PlusOneTitleActivity.TYPE_UPDATE);
            intent.putExtra(PlusOneTitleActivity.PARAM_PLUS_ONE_INFO, this.plusOneInfo);
            ActWrapper.startActivityForResult(this, intent, REQUEST_CODE_UPDATE);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "plus_edit");
        });

        OnNextAction<PublishBean> publishAction = this::publishWork;
        // Updates the bar first, then persists the bean with its original card restored, so this
        // screen never rewrites the shared draft's target; a null bean deletes the stored draft.
        OnNextAction<PublishBean> draftSaveAction = bean -> {
            useDraft(bean);
            if (bean != null) {
                bean.plusOneInfo = savedMainDraftOneInfo;
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft(), JsonUtils.toString(bean));
            } else {
                PreWrapper.remove(this, GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
            }
        };

        // Mode 2 with publishWork as the publish path and draftSaveAction as the draft path.
        sendController = new FunctionSendController(this, IPublishSource.SOURCE_PLUS_ONE_DETAIL, publishAction, draftSaveAction) {
            @Nullable
            @Override
            public PublishBean getSavedDraft() {
                // Re-reads preferences on every call, so edits saved by other screens are picked
                // up.
                String draftJson = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
                PublishBean draft = null;
                if (!TextUtils.isEmpty(draftJson)) {
                    draft = JsonUtils.parse(draftJson, PublishBean.class);
                    if (draft != null) {
                        savedMainDraftOneInfo = draft.plusOneInfo;
                        draft.plusOneInfo = plusOneInfo;
                    }
                }
                // Missing or unparsable drafts become an empty bean for this card, so despite
                // @Nullable this never returns null.
                if (draft == null) {
                    draft = new PublishBean();
                    draft.plusOneInfo = plusOneInfo;
                }
                return draft;
            }

            @Override
            public void clickSend() {
                // Only a true flag from the check proceeds; any other value does nothing.
                sendPresenter.check(true, flag -> {
                    if (Objects.equals(flag, true)) {
                        PublishBean publishBean = sendPresenter.getPublishBean();
                        // Media files that no longer exist lead to the reselect dialog instead of
                        // a direct publish.
                        boolean isFileLose = PublishUtils.checkPublishFileLose(publishBean);
                        if (isFileLose) {
                            showReSelectDialog(publishBean);
                        } else {
                            publishWork(publishBean);
                        }
                    }
                });
            }
        };
        viewSend.setSendController(sendController);


    }


    private void gotoPublish() {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("KEY_PLUS_ONE_INFO", plusOneInfo);
        intent.putExtra(IPublishSource.PARAM_SOURCE, IPublishSource.SOURCE_PLUS_ONE_DETAIL);
        ActWrapper.startActivity(this, intent);
    }

    private void delete() {
        // Deletion is queued through OfflineManager, and the screen closes after 500 ms instead of
        // waiting for the result.
        PlusOneDeleteOperate operate = new PlusOneDeleteOperate(plusOneInfo);
        OfflineManager.getInstance().startOperate(operate);
        handler.postDelayed(this::finish, 500);

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "plus_delete");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdatePlusOneInfo event) {
        // Ignores null payloads and updates for other cards, matched by id.
        if (event.plusOneInfo == null || !Objects.equals(event.plusOneInfo.getId(), plusOneInfo.getId())) {
            return;
        }

        // Replaces the field so later dialogs, intents and publishes use the updated card, and
        // passes it on to the presenter and header.
        plusOneInfo = event.plusOneInfo;
        presenter.setPlusOneInfo(plusOneInfo);
        headerView.updateByPlusInfo(event.plusOneInfo);
    }

    /**
     * 当前卡片的摘要变化时重新加载本地摘要信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSummaryChanged event) {
        // Only a summary whose id equals this card's id triggers a local reload.
        if (event.summaryInfo == null || !Objects.equals(event.summaryInfo.getId(), plusOneInfo.getId())) {
            return;
        }
        presenter.loadLocalSummaryInfo();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            // Reload with arguments (true, false) after 500 ms, on every start after the first.
            handler.postDelayed(() -> presenter.loadServerData(true, false), 500);
        }

        // Playback resumes only when mine dynamics are visible and the fragment has a scroll media
        // calculator.
        if (DynamicManager.getInstance().mineDynamicVisible() && fragment != null && fragment.getScrollMediaCalculator() != null) {
            fragment.getScrollMediaCalculator().playVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showReSelectDialog(PublishBean publishBean) {
        DialogWrapper.Builder.with(PlusOneDetailActivity.this)
                .title(RWrapper.getString(R.string.plusone_tip))
                .content(RWrapper.getString(R.string.publish_file_lose_hint))
                .cancelText(RWrapper.getString(R.string.publish_send_continue))
                .sureText(RWrapper.getString(R.string.publish_reselect))
                .cancelAction(view -> {
                    // "Continue" (the cancel button) drops the missing media and publishes the
                    // rest; "reselect" (the sure button) reopens the photo picker without
                    // publishing.
                    PublishBean bean = PublishUtils.removeInvalidMedia(publishBean);
                    publishWork(bean);
                })
                .sureAction(view -> sendController.showSubPhotos())
                .show();
    }

    /**
     * With a draft, send is enabled even when it has no text; empty text shows a hint built from
     * the draft's media. Example: a media-only draft gives an empty content field, the generated
     * hint and an enabled send button.
     */
    private void useDraft(@Nullable PublishBean draft) {
        if (draft == null) {
            viewSend.setTvContent("");
            viewSend.setTvHint(RWrapper.getString(R.string.publish_hint));
            viewSend.setEnableSend(false);
        } else {
            String content = draft.content;
            if (TextUtils.isEmpty(content)) {
                String hint = PublishUtils.genMediaContentHint(draft);
                viewSend.setTvContent("");
                viewSend.setTvHint(hint);
            } else {
                viewSend.setTvContent(content);
            }
            viewSend.setEnableSend(true);

            sendPresenter.restoreDraft(draft);
        }
    }


    private void publishWork(@NonNull PublishBean publishBean) {
        // Stats use poi yes/no, text length and, with media, the count and the first item's type.
        // For content "hi" and two photos: content_length "2", media_length "2".
        Map<String, String> map = new HashMap<>();
        map.put("poi", publishBean.poi == null ? "no" : "yes");
        if (publishBean.content != null) {
            map.put("content_length", String.valueOf(publishBean.content.length()));
        }
        List<LocalMedia> selectedMedias = publishBean.selectedMedias;
        if (selectedMedias != null && !selectedMedias.isEmpty()) {
            map.put("media_length", String.valueOf(selectedMedias.size()));
            map.put("media_type", selectedMedias.get(0).getPictureType());

            // Media is processed asynchronously. Success swaps in the returned list and publishes.
            // Code -1 shows the message, saves the draft without media, reopens the picker after
            // 400 ms and does not publish. Any other error is logged and the unprocessed media is
            // published.
            AlbumHelper.notifyMediaResult(this,
                    PublishUtils.genPublishParam(),
                    selectedMedias,
                    data -> {
                        publishBean.selectedMedias = data;
                        addWorkPublishOperate(publishBean);
                    },
                    (code, msg) -> {
                        if (Objects.equals(code, AlbumHelper.ERROR_VIDEO_TOO_BIG)) {
                            ToastWrapper.showToast(msg);

                            publishBean.selectedMedias = null;
                            PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft(), JsonUtils.toString(publishBean));

                            viewSend.postDelayed(() -> sendController.showSubPhotos(), 400);
                        } else {
                            LogWrapper.e(TAG, "got error when compress>>" + msg);
                            addWorkPublishOperate(publishBean);
                        }
                    });


        } else {
            addWorkPublishOperate(publishBean);
        }

        // Sent right away, before the asynchronous media step finishes or fails.
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "plus_detail_publish", map);
    }


    private void addWorkPublishOperate(@NonNull PublishBean bean) {
        // The bar and the stored draft are cleared before the hand-off, so the draft is gone
        // whatever happens to the publish afterwards.
        viewSend.clear();
        viewSend.setTvContent("");
        viewSend.setTvHint(RWrapper.getString(R.string.publish_hint));
        viewSend.setEnableSend(false);

        PreWrapper.remove(this, GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
        PublishKeyboardWrapper.getInstance().cancel();

        // Posts into this card using the current field, not the bean's plusOneInfo, with the
        // bean's converted media, text and poi.
        MiaoManager.getInstance().doPublishWork(null, plusOneInfo, bean.convertWorkObjs(), bean.content, bean.poi);
    }

    @Override
    protected View titleView() {
        // Returns null because initTitle binds the title view to immersionBar itself.
        return null;
    }


    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video if there is any; only when there is none does the
        // normal back run.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Request code for the title edit screen started from the header's edit action.
     */
    private static final int REQUEST_CODE_UPDATE = 1002;
}
