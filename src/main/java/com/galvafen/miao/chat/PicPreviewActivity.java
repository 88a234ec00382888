/*
 * Full-screen, swipeable preview of the WorkObj images carried in a serialized PicOperateParam.
 * The static jump methods pack the parameters into an Intent and start this screen for a result
 * with fade animations. onCreate reads and checks those extras, builds the title bar, and then
 * playImages sets up the pager, indicator and page listener. The page listener tracks whether the
 * last page is being dragged, so that it can hand off to CircleUserWorkListActivity. A long press
 * or the title button opens a collect, un-collect or save menu run by PicPreviewController, and
 * leaving the screen reports a result based on AlbumManager's preview list.
 */
package com.galvafen.miao.chat;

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
import com.galvafen.miao.home.MainActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.PicMoreOperateItem;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.circle.list.CircleListActivity;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.recommend.RecommendListActivity;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.caltaren.views.big.BigImageViewer;
import com.galvafen.caltaren.views.big.glide.GlideImageLoader;
import com.galvafen.caltaren.views.big.view.BigImageView;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.indicator.CirclePageIndicator;
import com.galvafen.mini.info.circle.PicOperateParam;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.album.AlbumManager;
import com.galvafen.photo.preview.PreviewImageViewFactory;
import com.galvafen.photo.preview.ProgressPieIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicPreviewActivity extends BaseActivity {
    private static final String KEY_PIC_PARAM = "key_pic_param";
    /**
     * Caps the local limit in playImages only; the pager's page count is not bounded by it.
     */
    private static final int MAX_COUNT = 4;
    private static final String IS_ENTER_USER_DETAIL_PAGE="IS_ENTER_USER_DETAIL_PAGE";
    private static final String CIRCLE_USER_ID="CIRCLE_USER_ID";

    // 只浏览，不显示更多操作
    private static final String ONLY_BROWSE = "ONLY_BROWSE";

    /**
     * When true, tvSure is hidden and showMoreDialog does nothing, so neither a long press nor the
     * title button opens the menu.
     */
    private boolean onlyBrowse;


    private PicOperateParam param;
    private CirclePageIndicator pageIndicator;
    private CustomViewPager imgViewPager;

    private ImageView backView;
    private TextView tvSure;

    /**
     * Read by refreshTitleLayout on creation and on every page change.
     */
    private boolean showTitle = true;

    private ConstraintLayout titleLayout;

    private PicPreviewController picPreviewController;

    /**
     * One instance of each listener is shared by every page, so a tap anywhere closes the preview
     * and a long press opens the menu.
     */
    private View.OnClickListener onClickListener = v -> onContentClick();
    private View.OnLongClickListener onLongClickListener = v -> onContentLongClick();
    /**
     * isLastPage, isDragPage and canJumpPage are combined in onPageScrolled to decide the hand-off
     * to the user's work list.
     */
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    private boolean canJumpPage = true; // 预防多次跳转
    private boolean isEnterUserDetailPage=false;
    /**
     * Stays -1 when the caller used the shorter jump overload.
     */
    private long userId=-1;

    @Override
    protected View titleView() {
        return null;
    }

    /**
     * Stores whether the swipe-past-the-end hand-off is allowed, and for which user, alongside the
     * image parameters.
     */
    public static void jump(Activity context, PicOperateParam param, int requestCode,boolean isEnterUserDetailPage,Long userId) {
        Intent intent = new Intent(context, PicPreviewActivity.class);
        intent.putExtra(KEY_PIC_PARAM, param);
        intent.putExtra(IS_ENTER_USER_DETAIL_PAGE,isEnterUserDetailPage);
        intent.putExtra(CIRCLE_USER_ID,userId);
        // The caller's activity class decides browse-only mode; coming from the recommend, circle
        // list, user work list, work detail or main screens hides the operation menu.
        intent.putExtra(ONLY_BROWSE, context instanceof RecommendListActivity || context instanceof CircleListActivity || context instanceof CircleUserWorkListActivity
                || context instanceof CircleWorkDetailActivity || context instanceof MainActivity);

        ActWrapper.startActivityForResultCustomAnim(context, intent, R.anim.anim_enter_alpha, R.anim.anim_exit_alpha, requestCode);
    }
    /**
     * Leaves the detail-page flag and user id out, so onCreate falls back to false and -1 and the
     * hand-off never fires.
     */
    public static void jump(Activity context, PicOperateParam param, int requestCode) {
        Intent intent = new Intent(context, PicPreviewActivity.class);
        intent.putExtra(KEY_PIC_PARAM, param);

        intent.putExtra(ONLY_BROWSE, context instanceof RecommendListActivity || context instanceof CircleListActivity || context instanceof CircleUserWorkListActivity
                || context instanceof CircleWorkDetailActivity || context instanceof MainActivity);

        ActWrapper.startActivityForResultCustomAnim(context, intent, R.anim.anim_enter_alpha, R.anim.anim_exit_alpha, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_preview);
        isEnterUserDetailPage = getIntent().getBooleanExtra(IS_ENTER_USER_DETAIL_PAGE,false);
        userId = getIntent().getLongExtra(CIRCLE_USER_ID,-1);
        param = (PicOperateParam) getIntent().getSerializableExtra(KEY_PIC_PARAM);
        onlyBrowse = getIntent().getBooleanExtra(ONLY_BROWSE, false);
        // Fails fast because the adapter and showMoreDialog index straight into previewObj.
        if (param == null || param.previewObj == null || param.previewObj.isEmpty()) {
            throw new IllegalArgumentException("param is null");
        }

        picPreviewController = new PicPreviewController(this);

        // Initialised before playImages creates pages that load their images through
        // BigImageViewer.
        BigImageViewer.initialize(GlideImageLoader.with(this));

        // Must come before immersionBar below, which is given titleLayout, and after onlyBrowse is
        // read, because initTitle uses it.
        initTitle();

        immersionBar
                .fitsSystemWindows(true)
                .titleBar(titleLayout)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();

        refreshTitleLayout();

        pageIndicator = findViewById(R.id.view_indicator);
        imgViewPager = findViewById(R.id.img_viewPager);

        playImages();
    }

    private void initTitle() {
        titleLayout = findViewById(R.id.titleView);
        backView = findViewById(R.id.iv_back);
        tvSure = findViewById(R.id.tv_sure);

        if (onlyBrowse) {
            tvSure.setVisibility(View.GONE);
        }

        backView.setOnClickListener(v -> onBackPressed());
        tvSure.setOnClickListener(v -> showMoreDialog());

        showTitle = true;
    }

    private void refreshTitleLayout() {
        if (showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    private void playImages() {
        imgViewPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);

        // limit is only tested for being positive, which is true here because onCreate rejects an
        // empty list.
        int limit = param.previewObj.size();
        if (limit > MAX_COUNT) {
            limit = MAX_COUNT;
        }

        if (limit > 0) {
            imgViewPager.setOffscreenPageLimit(0);
        }

        imgViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Every image gets a page, even beyond MAX_COUNT.
                return param.previewObj.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is inflated fresh and removed again in destroyItem; no views are
                // reused.
                View view = View.inflate(PicPreviewActivity.this, R.layout.view_big_image, null);
                BigImageView imageView = view.findViewById(R.id.imv_big_image);
                ImageView ivImage = view.findViewById(R.id.iv_image);
                imageView.setImageViewFactory(new PreviewImageViewFactory());
                imageView.setTapToRetry(false);
                imageView.setOnClickListener(onClickListener);
                imageView.setOnLongClickListener(onLongClickListener);

                WorkObj object = param.previewObj.get(position);
                if (object != null) {
                    String placeUrl = object.getThumbnailUrl();
                    // A null object URL becomes an empty string so the startsWith checks below
                    // cannot fail on null.
                    String url = TextUtils.isEmpty(object.getObjectUrl()) ? "" : object.getObjectUrl();
                    boolean isLocalUrl = !(url.startsWith("http") || url.startsWith("https"));

                    // A remote image with a thumbnail loads progressively, thumbnail first, with a
                    // pie progress indicator. A local path such as /sdcard/a.jpg that exists on
                    // disk loads as a file URI. Anything else is parsed as it stands.
                    if (!TextUtils.isEmpty(placeUrl) && !isLocalUrl) {
                        imageView.setProgressIndicator(new ProgressPieIndicator());
                        imageView.showImage(Uri.parse(placeUrl), Uri.parse(url));
                    } else {
                        File file = new File(url);
                        if (isLocalUrl && file.exists()) {
                            imageView.showImage(Uri.fromFile(file));
                        } else {
                            imageView.showImage(Uri.parse(url));
                        }
                    }
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                // An exception from the base finishUpdate is logged and swallowed, so the preview
                // keeps running.
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    LogWrapper.e(TAG, "got exception when finish preview activity!!!");
                    e.printStackTrace();
                }
            }

        });
        // Bound only after the adapter is set, so the indicator sees the real page count.
        pageIndicator.setViewPager(imgViewPager);

        // Overrides the VISIBLE set at the top of this method: the dots show only when the
        // parameter asks for them and there are at least two images.
        if (param.showIndicator && param.previewObj.size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }

        imgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires while the user drags on the last page and the offset stays at 0, which
                // means pulling past the end. canJumpPage drops to false at once because this
                // callback repeats during the drag; without it the work list would open several
                // times.
                if(isLastPage &&isDragPage &&positionOffsetPixels==0&&canJumpPage&&isEnterUserDetailPage){
                    canJumpPage=false;
                    CircleUserWorkListActivity.enter(PicPreviewActivity.this,userId,3,-1);
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // For example, with 3 images, selecting position 2 sets isLastPage to true.
                isLastPage=position==param.previewObj.size()-1;
                // Keeps previewIndex on the visible image, so showMoreDialog acts on what is on
                // screen.
                param.previewIndex = position;

                refreshTitleLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager.SCROLL_STATE_DRAGGING, so the flag is true only while a finger is
                // dragging.
                isDragPage=state==1;

            }
        });
        // Opens on the image the caller chose.
        imgViewPager.setCurrentItem(param.previewIndex);
        imgViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With one image there is no page change to set these flags, so after 1000 ms they
                // are forced true and a later drag with zero offset can trigger the hand-off.
                if(param.previewObj.size()==1)
                {
                    isLastPage=true;
                    isDragPage=true;
                }
            }
        },1000);
    }

    private void release() {
        // Runs from both onStop and onDestroy, so players are released as soon as the screen stops
        // being visible.
        GSYVideoManager.releaseAllVideos();
    }

    private void onContentClick() {
        onBackPressed();
    }

    private boolean onContentLongClick() {
        showMoreDialog();
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Returns RESULT_OK only when AlbumManager still holds preview media, so the caller
            // can tell whether the selection is non-empty.
            if (!AlbumManager.getInstance().getPreviewMedias().isEmpty()) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            // The adapter is detached before the base back handling runs, and any exception on
            // that path is caught and logged instead of crashing.
            imgViewPager.setAdapter(null);
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            LogWrapper.e(TAG, "got FragmentHostCallback.getHandler NullPoint exception!!!");
        }
    }

    private void showMoreDialog() {
        if (!onlyBrowse) {
            // previewIndex is kept current by onPageSelected.
            WorkObj workObj = param.previewObj.get(param.previewIndex);

            if (workObj != null) {

                List<BottomDialogAdapter.Item> items = new ArrayList<>();

                // Collect or un-collect is offered only for images with an object id, and the
                // choice depends on the controller's collection check; saving is always offered.
                if (!TextUtils.isEmpty(workObj.getObjectId())) {

                    // 0: 收藏, 1: 取消收藏, 2: 保存图片
                    if (picPreviewController.checkCollection(workObj.getObjectId())) {
                        items.add(new PicMoreOperateItem(PicMoreOperateItem.OPERATE_COLLECTION_CANCEL));
                    } else {
                        items.add(new PicMoreOperateItem(PicMoreOperateItem.OPERATE_COLLECTION));
                    }
                }

                items.add(new PicMoreOperateItem(PicMoreOperateItem.OPERATE_SAVE_TO_PHONE));

                BottomDialogAdapter adapter = new BottomDialogAdapter(this, items);

                // show returns the id the click action uses to close this dialog later; the action
                // is attached after showing and captures workObj.
                String uuid = DialogWrapper.Builder.with(this)
                        .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                        .adapter(adapter)
                        .show();

                adapter.setViewClickAction((item, view) -> {
                    if (item instanceof PicMoreOperateItem) {
                        int operate = ((PicMoreOperateItem) item).getOperate();

                        switch (operate) {
                            case PicMoreOperateItem.OPERATE_COLLECTION:
                                picPreviewController.collectionImage(workObj);
                                break;
                            case PicMoreOperateItem.OPERATE_COLLECTION_CANCEL:
                                picPreviewController.cancelCollectionImage(workObj);
                                break;
                            case PicMoreOperateItem.OPERATE_SAVE_TO_PHONE:
                                picPreviewController.savePhoto(workObj.getObjectUrl());
                                break;
                        }
                    }

                    // Closes the dialog after any click, even one whose item matches no case.
                    DialogWrapper.getInstance().dismiss(uuid);
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit transition for every finish, both the back press and the hand-off to
        // the work list.
        overridePendingTransition(0, R.anim.preview_exit_scale);
    }

    @Override
    protected void onStop() {
        super.onStop();
        release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onCreate can throw before the pager is found.
        if (imgViewPager != null) {
            imgViewPager.setAdapter(null);
        }
        release();
    }
}
