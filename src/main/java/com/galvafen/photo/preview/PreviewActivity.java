/*
 * Shows a full-screen preview of either a single video or a swipeable pager of images, driven by
 * the PhotoOperateParam passed in the launching intent. Selection state is not kept here: it lives
 * in AlbumManager's preview media list, which is shared with the album, and param.previewIndex
 * points into that list for the page being shown. The check badge and the confirm button both go
 * through handleCheckNum, which asks AlbumManager to select or unselect the media and then redraws
 * the badge with refreshTitleLayout. Confirming a single video may compress it, notifies
 * PhotoWrapper with the media list and finishes, while onDestroy detaches the pager and releases
 * every video player.
 */
package com.galvafen.photo.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.caltaren.views.big.BigImageViewer;
import com.galvafen.caltaren.views.big.glide.GlideImageLoader;
import com.galvafen.caltaren.views.big.view.BigImageView;
import com.galvafen.caltaren.views.indicator.CirclePageIndicator;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.R;
import com.galvafen.photo.album.AlbumManager;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.util.AlbumHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PreviewActivity extends BaseActivity {
    /**
     * Upper bound for the pager's offscreen page limit: with 7 paths only 4 pages are kept on each
     * side, and with 2 paths the limit is 2.
     */
    private static final int MAX_COUNT = 4;

    /**
     * Set from the mode in initTitle and flipped by content taps in selection mode;
     * refreshTitleLayout reads it to show or hide the title bar.
     */
    private boolean showTitle = true;
    private StandardGSYVideoPlayer videoView;
    private CustomViewPager imgViewPager;
    private CirclePageIndicator pageIndicator;
    private ConstraintLayout titleLayout;
    private PhotoOperateParam param;
    private ImageView backView;
    private TextView checkNumView;
    private TextView tvSure;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Maps a full image URL to its thumbnail URL; it is an empty map when the param supplies none,
     * so lookups simply return null.
     */
    private Map<String, String> thumbMap;
    /**
     * Remembers the path the player was last configured for, so playVideo rebuilds the options
     * only when the path changes.
     */
    private String currentPlayVideoPath;

    /**
     * Starts the preview for a result with alpha enter and exit animations; onBackPressed later
     * sets RESULT_OK or RESULT_CANCELED.
     */
    public static void jump(Activity activity, PhotoOperateParam param, int requestCode) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(PhotoWrapper.KEY_PARAM, param);
        ActWrapper.startActivityForResultCustomAnim(activity, intent, R.anim.anim_enter_alpha, R.anim.anim_exit_alpha, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false).init();
        param = (PhotoOperateParam) getIntent().getSerializableExtra(PhotoWrapper.KEY_PARAM);
        // Both modes read previewPaths (video mode reads index 0), so an empty or missing list is
        // rejected here instead of failing later.
        if (param == null || param.previewPaths == null || param.previewPaths.isEmpty()) {
            throw new IllegalArgumentException("param is null");
        }
        // The image loader must be set up before the pager inflates any BigImageView pages.
        BigImageViewer.initialize(GlideImageLoader.with(this));
        // initTitle must run before refreshTitleLayout, because it looks up the title views and
        // sets showTitle.
        initTitle();
        refreshTitleLayout();
        pageIndicator = findViewById(R.id.view_indicator);
        imgViewPager = findViewById(R.id.img_viewPager);
        videoView = findViewById(R.id.view_video);
        // Video mode swaps the badge for the confirm button, overriding whatever visibility
        // refreshTitleLayout just gave the badge.
        if (param.isVideo) {
            tvSure.setVisibility(View.VISIBLE);
            checkNumView.setVisibility(View.GONE);
            playVideo();
        } else {
            tvSure.setVisibility(View.GONE);
            checkNumView.setVisibility(View.VISIBLE);
            playImages();
        }
    }

    private void initTitle() {
        titleLayout = findViewById(R.id.title_layout);
        backView = findViewById(R.id.iv_back);
        checkNumView = findViewById(R.id.tv_checked_num);
        tvSure = findViewById(R.id.tv_sure);

        backView.setOnClickListener(v -> onBackPressed());
        checkNumView.setOnClickListener(v -> {
            List<LocalMedia> previewMedias = AlbumManager.getInstance().getPreviewMedias();
            // Guards the index against the shared list, which may be shorter than previewPaths or
            // empty.
            if (previewMedias.size() > 0 && param.previewIndex < previewMedias.size()) {
                LocalMedia media = previewMedias.get(param.previewIndex);
                handleCheckNum(media);
            }
        });

        tvSure.setOnClickListener(v -> {
            List<LocalMedia> previewMedias = AlbumManager.getInstance().getPreviewMedias();
            if (previewMedias.size() > 0 && param.previewIndex < previewMedias.size()) {
                LocalMedia media = previewMedias.get(param.previewIndex);
                selected(media);
            }
        });
        // Pure preview mode hides the title bar from the start; selection mode shows it.
        showTitle = !isPurePreviewMode();
    }

    private boolean isPurePreviewMode() {
        // Pure preview means the media are only being viewed, not picked, so taps close the screen
        // and the badge stays hidden.
        return !param.isPreviewSelected;
    }

    private void refreshTitleLayout() {
        if (showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // The badge is hidden in pure preview mode, in video mode, or when previewIndex is outside
        // the media list.
        // Otherwise getNum is the selection number: a value of 2 shows "2" on the selected shape,
        // while 0 shows an empty unselected shape.
        if (isPurePreviewMode() || param.isVideo || param.previewIndex < 0 || param.previewIndex >= AlbumManager.getInstance().getPreviewMedias().size()) {
            checkNumView.setVisibility(View.GONE);
        } else {
            LocalMedia localMedia = AlbumManager.getInstance().getPreviewMedias().get(param.previewIndex);
            checkNumView.setVisibility(View.VISIBLE);
            if (localMedia.getNum() > 0) {
                checkNumView.setBackgroundResource(R.drawable.shape_selected);
                checkNumView.setText(String.valueOf(localMedia.getNum()));
            } else {
                checkNumView.setBackgroundResource(R.drawable.shape_unselect);
                checkNumView.setText("");
            }
        }
    }

    private void playImages() {
        imgViewPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        // Example: 7 paths gives a limit of 4. The list is never empty here because onCreate
        // rejects empty lists, so the limit is at least 1.
        int limit = param.previewPaths.size();
        if (limit > MAX_COUNT) {
            limit = MAX_COUNT;
        }
        if (limit > 0) {
            imgViewPager.setOffscreenPageLimit(limit);
        }
        thumbMap = (param.previewThumbMap == null) ? new HashMap<>() : param.previewThumbMap;
        imgViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return param.previewPaths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is inflated fresh and returned as its own key, which is why
                // isViewFromObject can compare by identity.
                View view = View.inflate(PreviewActivity.this, R.layout.view_banner_big_image, null);
                BigImageView imageView = view.findViewById(R.id.imv_big_image);
                imageView.setImageViewFactory(new PreviewImageViewFactory());
                imageView.setTapToRetry(false);
                imageView.setOnClickListener(onClickListener);
                String url = param.previewPaths.get(position);
                String thumbUrl = thumbMap.get(url);
                // Anything not starting with "http" counts as local, for example "/sdcard/a.jpg".
                boolean isLocalPath = !(url.startsWith("http") || url.startsWith("https"));
                // Local paths and remote images without a thumbnail load as a single image: an
                // existing local file goes through a file Uri, and anything else is parsed as
                // given. A remote image with a thumbnail shows the thumbnail first, then the full
                // image with a pie progress indicator.
                if (TextUtils.isEmpty(thumbUrl) || isLocalPath) {
                    File localFile = new File(url);
                    if (isLocalPath && localFile.exists()) {
                        imageView.showImage(Uri.fromFile(localFile));
                    } else {
                        imageView.showImage(Uri.parse(url));
                    }
                } else {
                    imageView.setProgressIndicator(new ProgressPieIndicator());
                    imageView.showImage(Uri.parse(thumbUrl), Uri.parse(url));
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes exactly the view that instantiateItem added and returned for this
                // position.
                container.removeView((View) object);
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                // Exceptions raised while the pager finishes an update are logged and swallowed,
                // so the pager's teardown does not crash the activity.
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    LogWrapper.e(TAG, "got exception when finish preview activity!!!");
                    e.printStackTrace();
                }
            }
        });
        pageIndicator.setViewPager(imgViewPager);
        // This overrides the visibility set at the top of playImages: the indicator shows only
        // when requested and there is more than one page.
        if (param.showIndicator && param.previewPaths.size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
        imgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps previewIndex in step with the visible page, so the badge and confirm
                // button act on the media currently shown.
                param.previewIndex = position;
                refreshTitleLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens at the requested page; refreshTitleLayout has already run for this index in
        // onCreate.
        imgViewPager.setCurrentItem(param.previewIndex);
    }

    private void playVideo() {
        pageIndicator.setVisibility(View.GONE);
        imgViewPager.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // Video mode plays only the first path; any further paths are ignored.
        String path = param.previewPaths.get(0);
        // Objects.equals also handles the initial null, so the first call always configures the
        // player.
        if (!Objects.equals(currentPlayVideoPath, path)) {
            currentPlayVideoPath = path;
            setVideoOptions(path);
        }
        // The player's own back button is shown only in pure preview mode, because in selection
        // mode the title bar already provides one.
        if (isPurePreviewMode()) {
            videoView.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoView.getBackButton().setVisibility(View.GONE);
        }
        videoView.getFullscreenButton().setVisibility(View.GONE);
        videoView.getBackButton().setOnClickListener(v -> onBackPressed());
        videoView.startPlayLogic();
    }

    private void setVideoOptions(String path) {
        // Created lazily on first use and reused when the path changes.
        if (gsyVideoOptionBuilder == null) {
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }
        // Applies the URL, play-while-caching into the app cache directory, looping playback and
        // the path as play tag to videoView.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(path)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setIsTouchWiget(true)
                .setCachePath(new File(FileUtil.getCachePath(this)))
                .setPlayTag(path)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setLooping(true)
                .setNeedShowWifiTip(false).build(videoView);
    }

    /**
     * Toggles selection first, then continues only when the shared list is a single video. Result
     * code 1 is set at once and replaced by RESULT_OK once the list has been delivered.
     */
    private void selected(LocalMedia localMedia) {
        handleCheckNum(localMedia);
        final List<LocalMedia> previewMedias;
        previewMedias = AlbumManager.getInstance().getPreviewMedias();
        if (AlbumHelper.isSingleVideo(previewMedias)) {
            setResult(1);
            videoView.onVideoPause();
            if (param.isPreviewCompress) {
                // The success callback receives the processed list. An error code of -1 shows its
                // message and leaves the screen open, and any other code falls back to delivering
                // the unprocessed list.
                AlbumHelper.notifyMediaResult(this, param, previewMedias, new OnNextAction() {
                    @Override
                    public void onNext(Object model) {
                        List<LocalMedia> result = (List<LocalMedia>) model;
                        PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_ALBUM, result);
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new OnNextAction2() {
                    @Override
                    public void onNext(Object code, Object msg) {
                        if (Objects.equals((Integer) code, AlbumHelper.ERROR_VIDEO_TOO_BIG)) {
                            ToastWrapper.showToast((String) msg);
                        } else {
                            PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_ALBUM, previewMedias);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            } else {
                // Without compression, the selected list is delivered at once.
                PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_ALBUM, previewMedias);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void handleCheckNum(LocalMedia item) {
        // A number of 0 means unselected. onChecked returns false when it rejects the selection,
        // and in that case the badge is left unchanged; unchecking always redraws it.
        if (item.getNum() == 0) {
            boolean isChecked = AlbumManager.getInstance().onChecked(param, item);
            if (isChecked) {
                refreshTitleLayout();
            }
        } else {
            AlbumManager.getInstance().onUnCheck(param, item);
            refreshTitleLayout();
        }
    }

    private void release() {
        // Detaching the adapter removes every page view, and all player instances are released
        // with it.
        imgViewPager.setAdapter(null);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Every image page shares this listener, so a tap anywhere on the image reaches
     * onContentClick.
     */
    private View.OnClickListener onClickListener = v -> onContentClick();

    private void onContentClick() {
        // In pure preview mode a tap closes the screen; in selection mode it toggles the title
        // bar.
        if (isPurePreviewMode()) {
            onBackPressed();
        } else {
            showTitle = !showTitle;
            refreshTitleLayout();
        }
    }

    @Override
    protected View titleView() {
        // Returns null, so this activity shows and hides its own title_layout.
        return null;
    }

    @Override
    public void onBackPressed() {
        try {
            // The result reflects whether any preview media remain in the shared list.
            if (!AlbumManager.getInstance().getPreviewMedias().isEmpty()) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            // Player callbacks and the pager adapter are cleared before the activity closes. Any
            // exception along the way is only logged.
            videoView.setVideoAllCallBack(null);
            imgViewPager.setAdapter(null);
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            LogWrapper.e(TAG, "got FragmentHostCallback.getHandler NullPoint exception!!!");
        }
    }

    @Override
    protected void onResume() {
        try {
            // If super.onResume throws, callUpActivity runs so that the lifecycle check passes,
            // and the video is still resumed below.
            super.onResume();
        } catch (Exception e) {
            callUpActivity();
            e.printStackTrace();
        }
        videoView.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video pauses and resumes together with the activity.
        videoView.onVideoPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit transition with a scale-out animation on every finish, including the
        // finishes after a confirm.
        overridePendingTransition(0, R.anim.preview_exit_scale);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // On destroy the pager has no adapter and all players are released.
        release();
        super.onDestroy();
    }

    // Marks the super call as done so a failed super.onResume() is not reported as missing
    private void callUpActivity() {
        try {
            // Lookup and access failures are only printed, and in that case the flag stays unset.
            Field field = Activity.class.getDeclaredField("mCalled");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
