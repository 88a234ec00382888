/*
 * Shows one full-screen loading dialog at a time for a FragmentActivity. It has a message parsed
 * as HTML and an image loaded by Glide from a URL passed through AliOssTokenInfo.transferUrl. A
 * single shared instance holds the current dialog, its views, the activity and the running
 * animation. show first dismisses any earlier dialog, and dismiss cancels the animation and clears
 * every reference. Each show also registers a lifecycle observer that calls dismiss when the
 * activity is destroyed.
 */
package com.galvafen.miao.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;

//解除困扰的Loading
public class SolveWorryLoading {
    private Dialog loadingDialog;
    private View view;
    private FragmentActivity activity;
    private ImageView imageView;
    private TextView tvMsg;
    private AnimatorSet animatorSet;

    /**
     * Holder idiom: Sub is loaded, and the instance created, on the first call, and class
     * initialization guarantees this happens once.
     */
    public static SolveWorryLoading getInstance() {
        return Sub.instance;
    }

    public Dialog show(@NonNull FragmentActivity activity, String text, String lottieUrl, boolean cancelable) {
        Lifecycle lifecycle = activity.getLifecycle();
        // A new observer is added on every call, and each removes itself on destroy.
        lifecycle.addObserver(new SolveWorryLoadingLifecycleObserver());
        // When the lifecycle is below CREATED, that is INITIALIZED or DESTROYED, nothing is shown
        // and the current field is returned, which may be null.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            dismiss();
            this.loadingDialog = showLoadingDialog(activity, text, lottieUrl, cancelable);
        }
        return this.loadingDialog;
    }

    @NonNull
    private Dialog showLoadingDialog(@NonNull FragmentActivity activity, String text,String lottieUrl, boolean cancelable) {
        // The dialog and its views must be built on the main thread; any other thread gets an
        // IllegalArgumentException.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalArgumentException("just show loading dialog in main thread!!!");
        }

        Dialog dialog = new Dialog(activity, R.style.dialog);
        initView(activity);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        show(text, lottieUrl,dialog);
        return dialog;
    }


    private void initView(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.view = View.inflate(activity, R.layout.view_solve_worry_loading, null);
        imageView = (ImageView) this.view.findViewById(R.id.loading_image);
        tvMsg = (TextView) this.view.findViewById(R.id.tv_loading);
    }

    private void show(String text, String url, Dialog dialog) {
        if (!dialog.isShowing()) {
            tvMsg.setText(Html.fromHtml(text));
                String imageUrl= AliOssTokenInfo.transferUrl(url);
                GlideApp.with(activity).load(imageUrl).into(imageView);
                dialog.show();
            animatorSet = new AnimatorSet();
            // The image first drops 150 dp over 600 ms, then scales from 1 to 1.3 and back every
            // 800 ms on both axes, repeating until dismiss cancels the set.
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, DensityUtil.dp2px(150f));
            animator.setDuration(600);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.3f, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.3f, 1f);
            animatorX.setDuration(800);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setDuration(800);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(animator).before(animatorX);
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.start();
        }
    }

    public void dismiss() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
        // Clearing these fields keeps the shared instance from holding the activity and its views
        // after the dialog is gone.
        this.view = null;
        this.imageView = null;
        this.tvMsg = null;
        this.activity = null;
        this.loadingDialog = null;
    }

    private static final class Sub {
        private static final SolveWorryLoading instance = new SolveWorryLoading();
    }

    class SolveWorryLoadingLifecycleObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            dismiss();
        }
    }
}
