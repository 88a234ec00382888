/*
 * Screen that hosts a DynamicListFragment driven by a HomePagePresenter, with a title bar and a
 * publish button that opens a FunctionSendController keyboard. Publishing goes through
 * publishWork: any selected media are first processed by AlbumHelper, then addWorkPublishOperate
 * clears the saved draft and hands the content to MiaoManager. The draft is stored as JSON in
 * preferences under AppConfig.publishMainDraft(); the draft-save action writes it and
 * getSavedDraft reads it back. The lifecycle methods start location updates when no location is
 * known, show or hide the voice float window, resume video playback, and forward activity results
 * to the fragment and PhotoWrapper.
 */
package com.galvafen.miao.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.dynamic.list.DynamicListFragment;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.one.PlusOneListActivity;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.miao.publish.PublishKeyboardWrapper;
import com.galvafen.miao.publish.PublishUtils;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.views.DefaultTitleView;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.circle.EventOpenNote;
import com.galvafen.mini.uivisible.BaseVisibleActivity;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.util.AlbumHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class HomeNoteActivity extends BaseVisibleActivity {

    /**
     * Also read by onStart and onActivityResult, and both of them check it for null.
     */
    private DynamicListFragment fragment;
    /**
     * Created in addListeners, which onCreate calls before the publish button gets its click
     * listener.
     */
    private FunctionSendController sendController;
    @Nullable
    private HomePagePresenter homePagePresenter;
    private ImageView imvPublish;

    /**
     * Created only when a delayed location start is needed; otherwise it stays null.
     */
    private WeakHandler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_note);

        fragment = new DynamicListFragment();
        // The presenter is built from the fragment and then set back on it, so each holds the
        // other before the transaction commits.
        homePagePresenter = new HomePagePresenter(fragment);
        fragment.setPresenter(homePagePresenter);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved;
        // the cost is that the fragment may not be restored from that state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_fragment, fragment)
                .commitAllowingStateLoss();
        // initTitle and addListeners run before imvPublish gets its listener, so sendController
        // already exists when a tap calls showKeyboard.
        initTitle();
        addListeners();

        imvPublish = findViewById(R.id.imv_publish);
        imvPublish.setOnClickListener(v -> sendController.showKeyboard());

        if (TencentLocationWrapper.getInstance().getCurrentLocation() == null) {
            //如果没有没有地址信息
            handler = new WeakHandler();
            // After 400 ms the location cycle starts only if the location permissions are already
            // granted; no permission is requested here.
            handler.postDelayed(() -> {
                if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
                    TencentLocationWrapper.getInstance().startLocationCycle(null);
                }
            }, 400);
        }

        // Posted on every onCreate, including when the activity is recreated.
        EventBus.getDefault().post(new EventOpenNote());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Brings the voice float window in line with playback each time the screen comes back to
        // the foreground.
        if (PlayManager.isPlaying()) {
            VoiceFloatWindowManagement.getInstance().show();
        } else {
            VoiceFloatWindowManagement.getInstance().initHide();
        }
    }

    private void initTitle() {
        DefaultTitleView titleView = findViewById(R.id.titleView);
        titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
        titleView.findViewById(R.id.view_root).setBackgroundResource(R.color.star_tab_bg);
        titleView.setOnLeftClickListener(v -> onBackPressed());
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_bg));
        titleView.setCenterTitle(RWrapper.getString(R.string.find_note));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_clock_in));
        titleView.setOnRightClickListener(v -> {
            ActWrapper.startActivity(this, PlusOneListActivity.class);
        });

        // immersionBar comes from the base class. The status bar uses gray_bg to match the title
        // background and gets dark icons.
        immersionBar.titleBar(titleView).navigationBarWithKitkatEnable(true)
                .statusBarColor(R.color.gray_bg)
                .navigationBarColor(R.color.gray_5)
                .navigationBarEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    private void addListeners() {
        // Both actions are handed to FunctionSendController, which decides when to call them.
        OnNextAction<PublishBean> publishAction = bean -> publishWork(bean);
        OnNextAction<PublishBean> draftSaveAction = bean -> {
            // A non-null bean overwrites the stored draft with its JSON. Null removes the key, so
            // getSavedDraft then returns null.
            if (bean != null) {
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft(), JsonUtils.toString(bean));
            } else {
                PreWrapper.remove(this, GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
            }
        };

        sendController = new FunctionSendController(this, 0, publishAction, draftSaveAction) {
            @Override
            public void clickSend() {
            }

            @Nullable
            @Override
            public PublishBean getSavedDraft() {
                String draftJson = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
                PublishBean draft = null;
                // A missing or empty string gives no draft; otherwise the JSON is parsed back into
                // a PublishBean.
                if (!TextUtils.isEmpty(draftJson)) {
                    draft = JsonUtils.parse(draftJson, PublishBean.class);
                }
                return draft;
            }
        };
    }

    @Override
    protected View titleView() {
        return null;
    }

    public void refreshList() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Video resumes only when mineDynamicVisible is true and the fragment already has a scroll
        // calculator.
        if (DynamicManager.getInstance().mineDynamicVisible() && fragment != null && fragment.getScrollMediaCalculator() != null) {
            fragment.getScrollMediaCalculator().playVideo();
        }
    }

    @Override
    public void onBackPressed() {
        // If a video is in full-window mode, backFromWindowFull consumes the back press and the
        // activity stays open.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both the fragment and PhotoWrapper, so whichever started a request can
        // handle its result.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the statistics map. For example, a bean with content "hi", a poi, no plus-one and two
     * images gives plus=no, poi=yes, content_length=2, media_length=2 and media_type taken from
     * the first image. The event is logged as soon as media processing has started, before any
     * media callback runs.
     */
    private void publishWork(@NonNull PublishBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("plus", bean.plusOneInfo == null ? "no" : "yes");
        map.put("poi", bean.poi == null ? "no" : "yes");
        if (bean.content != null) {
            map.put("content_length", String.valueOf(bean.content.length()));
        }

        List<LocalMedia> medias = bean.selectedMedias;
        // Without media, the work is published at once.
        if (medias == null || medias.isEmpty()) {
            addWorkPublishOperate(bean);
        } else {
            PublishBean finalBean = bean;
            map.put("media_length", String.valueOf(medias.size()));
            map.put("media_type", medias.get(0).getPictureType());
            // Media are processed asynchronously. On success, selectedMedias is replaced with the
            // processed list before publishing.
            AlbumHelper.notifyMediaResult(this, PublishUtils.genPublishParam(), medias,
                    (OnNextAction<List<LocalMedia>>) result -> {
                        finalBean.selectedMedias = result;
                        addWorkPublishOperate(finalBean);
                    }, (OnNextAction2<Integer, String>) (status, message) -> {
                        // Status -1 keeps the draft without its media and calls showSubPhotos
                        // after 400 ms. Any other error is only logged, and publishing goes ahead
                        // with the media list already in the bean.
                        if (Objects.equals(status, -1)) {
                            //选择图片失败
                            ToastWrapper.showToast(message);
                            finalBean.selectedMedias = null;
                            PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft(), JsonUtils.toString(finalBean));
                            imvPublish.postDelayed(() -> sendController.showSubPhotos(), 400);
                        } else {
                            LogWrapper.e(TAG, "got error when compress>>" + message);
                            addWorkPublishOperate(finalBean);
                        }
                    });
        }

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_publish", map);
    }

    private void addWorkPublishOperate(@NonNull PublishBean bean) {
        // The saved draft is removed and the publish keyboard cancelled before the work is handed
        // to MiaoManager, so the next publish does not restore the content just sent.
        PreWrapper.remove(this, GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
        PublishKeyboardWrapper.getInstance().cancel();
        MiaoManager.getInstance().doPublishWork(bean.workInfo, bean.plusOneInfo, bean.convertWorkObjs(), bean.content, bean.poi);
    }
}
