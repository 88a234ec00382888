/*
 * Singleton that owns the app-wide floating voice player view, shown through the FloatWindow
 * library, and MusicPlayerService calls into it. showViewVoiceFloatData fills the view with an
 * item, and creates the view and window on first use from the IM manager's application context.
 * updateVoiceTime refreshes the shown progress, and show and hide toggle the window. Tapping the
 * view expands or collapses its more-actions panel, then moves the window so a view on the right
 * side keeps margin pixels from the right screen edge. context and voiceFloat stay null until
 * initVoice runs.
 */
package com.galvafen.miao.story.voice;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.manager.IMManager;
import com.caltaren.wrappers.location.map.TencentMapActivity;
import com.galvafen.miao.account.LoginActivity;
import com.galvafen.miao.account.SetPwdActivity;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.miao.circle.views.ViewVoiceFloat;
import com.galvafen.miao.launch.SplashActivity;
import com.galvafen.miao.publish.PublishBoardActivity;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.crop.PictureMultiCuttingActivity;
import com.galvafen.caltaren.crop.UCropActivity;
import com.galvafen.caltaren.widget.keyboard.FloatKeyboardActivity;
import com.galvafen.caltaren.widget.web.ui.CommonWebActivity;
import com.galvafen.photo.album.AlbumActivity;
import com.galvafen.photo.preview.PreviewActivity;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

import java.util.Objects;

public class VoiceFloatWindowManagement {

    private static final String TAG = VoiceFloatWindowManagement.class
            .getSimpleName();
    private static volatile VoiceFloatWindowManagement mInstance;

    /**
     * Double-checked locking; mInstance is volatile.
     */
    public static VoiceFloatWindowManagement getInstance() {
        if (mInstance == null) {
            synchronized (VoiceFloatWindowManagement.class) {
                if (mInstance == null) {
                    mInstance = new VoiceFloatWindowManagement();
                }
            }
        }
        return mInstance;
    }

    /**
     * Both are set by initVoice and stay null before it runs, which the null checks in the methods
     * below rely on.
     */
    private Context context;
    private ViewVoiceFloat voiceFloat = null;
    /**
     * Pixel sizes: margin is the gap kept from the screen edges, max is the window width with the
     * panel open, and min is the width with it closed.
     */
    private int margin = DensityUtil.dp2px(16);
    private int max = DensityUtil.dp2px(206);
    private int min = DensityUtil.dp2px(64);


    public void initVoice(Context context) {
        this.context = context;
        voiceFloat = new ViewVoiceFloat(context);
        // Toggles the more-actions panel after 200 ms. When opening, the window is moved before
        // the panel appears; when closing, it is moved after the panel is gone.
        voiceFloat.setOnClickListener(v -> {
            if (voiceFloat.getMoreActionView().getVisibility() == View.VISIBLE) {
                voiceFloat.postDelayed(() -> {
                    voiceFloat.getMoreActionView().setVisibility(View.GONE);
                    updateViewVoiceFloatLocation(0);
                }, 200);
            } else {
                voiceFloat.postDelayed(() -> {
                    updateViewVoiceFloatLocation(1);
                    voiceFloat.getMoreActionView().setVisibility(View.VISIBLE);
                }, 200);
            }
        });
        initView(context, voiceFloat);
    }

    /**
     * An openStatus of 1 uses the open width; any other value, null included, uses the closed
     * width. A view in the left quarter of the screen is left where it is. Any exception, for
     * example from a window that has not been built, is printed and ignored.
     */
    private void updateViewVoiceFloatLocation(Integer openStatus) {
        try {
            int width = min;
            if (Objects.equals(1, openStatus)) {
                width = max;
            }
            // X*2 >= width/2 means X is at least a quarter of the screen width. For example, on a
            // 1080 px screen the move happens once X >= 270; with min 192, max 618 and margin 48,
            // X becomes 840 when closed or 414 when open.
            if (FloatWindow.get().getX() * 2 >= DensityUtil.getScreenWidth(context) / 2) {
                int rightEdgeX = DensityUtil.getScreenWidth(context) - width - margin;
                FloatWindow.get().updateX(rightEdgeX);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView(Context context, View view) {
        // The window starts at the right edge in its closed width. The listed activity classes go
        // to the library's filter with the false flag, so editing the list changes the screens
        // where the window may appear.
        FloatWindow
                .with(context)
                .setView(view)
                .setX(DensityUtil.getScreenWidth(context) - min - margin)
                .setY(1, 0.2f)
                .setMoveType(3, margin, margin)
                .setMoveStyle(10, new AccelerateDecelerateInterpolator())
                .setFilter(false,
                        BaseActivity.class,
                        SplashActivity.class,
                        LoginActivity.class,
                        SetPwdActivity.class,
                        AlbumActivity.class,
                        PreviewActivity.class,
                        PreviewActivity.class,
                        TencentMapActivity.class,
                        UCropActivity.class,
                        PictureMultiCuttingActivity.class,
                        FloatKeyboardActivity.class,
                        IMVoiceActivity.class,
                        PublishBoardActivity.class,
                        CommonWebActivity.class,
                        PicPreviewActivity.class
                )
                .setViewStateListener(mViewStateListener)
                .setPermissionListener(mPermissionListener)
                .setDesktopShow(true)
                .build();
    }



    /**
     * A null item is ignored entirely, including the lazy creation of the view.
     */
    public void showViewVoiceFloatData(PlayWorkInfo workInfo) {
        if (workInfo != null) {
            if (voiceFloat == null) {
                // Goes through getInstance even though this is the singleton, so the view is
                // created on the same instance.
                VoiceFloatWindowManagement.getInstance().initVoice(IMManager.getInstance().application);
            }
            if (voiceFloat != null) {
                voiceFloat.showData(workInfo);
            }
        }
    }

    public void updateVoiceTime(PlayWorkInfo workInfo) {
        if (workInfo != null && voiceFloat != null) {
            voiceFloat.showTime(workInfo);
        }
    }

    /**
     * The image part is made visible before the window shows, which undoes hideImageBtn(false).
     */
    public void show() {
        if (FloatWindow.get() != null) {
            if (voiceFloat != null && voiceFloat.getFlImage() != null) {
                voiceFloat.getFlImage().setVisibility(View.VISIBLE);
            }
            FloatWindow.get().show();
        }
    }

    /**
     * Also closes the more-actions panel and moves the window to its closed position, so the next
     * show starts closed; initHide skips both steps.
     */
    public void hide() {
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
            if (voiceFloat != null) {
                voiceFloat.getMoreActionView().setVisibility(View.GONE);
                updateViewVoiceFloatLocation(0);
            }
        }
    }

    /**
     * Reports false when no window has been built.
     */
    public boolean isShow() {
        return FloatWindow.get() != null ? FloatWindow.get().isShowing() : false;
    }

    public void closeMoreAction() {
        if (FloatWindow.get() != null && voiceFloat != null) {
            voiceFloat.getMoreActionView().setVisibility(View.GONE);
            updateViewVoiceFloatLocation(0);
        }
    }

    public void initHide() {
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
        }
    }

    /**
     * Earlier posted runnables are not removed, so a hide issued within a second of a show ends
     * with the image visible once the delayed show fires.
     */
    public void hideImageBtn(boolean isShow) {
        if (voiceFloat != null && voiceFloat.getFlImage() != null) {
            voiceFloat.getFlImage().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //显示时延迟1秒，隐藏时立即执行
                    voiceFloat.getFlImage().setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                }
            }, isShow ? 1000 : 0);

        }
    }

    /**
     * Every callback only logs the window's state and position changes.
     */
    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onPositionUpdate(int x, int y) {
            LogWrapper.d(TAG, "onPositionUpdate: x=" + x + " y=" + y);
        }

        @Override
        public void onShow() {
            LogWrapper.d(TAG, "onShow");
        }

        @Override
        public void onHide() {
            LogWrapper.d(TAG, "onHide");
        }

        @Override
        public void onDismiss() {
            LogWrapper.d(TAG, "onDismiss");
        }

        @Override
        public void onMoveAnimStart() {
            LogWrapper.d(TAG, "onMoveAnimStart");
        }

        @Override
        public void onMoveAnimEnd() {
            LogWrapper.d(TAG, "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            LogWrapper.d(TAG, "onBackToDesktop");
        }
    };

    /**
     * Each result of the overlay permission request is only logged.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            LogWrapper.e(TAG, "onSuccess");
        }

        @Override
        public void onFail() {
            LogWrapper.e(TAG, "onFail");
        }
    };
}
