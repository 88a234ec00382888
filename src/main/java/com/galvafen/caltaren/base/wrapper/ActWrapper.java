/*
 * Starts activities with a transition chosen by the caller. The plain and shared-element overloads
 * fill in defaults (the default_transition_name string, request code -1) and all end in the
 * five-argument startActivityForResult, while the scale-up, thumbnail and custom-animation pairs
 * each build their own options. On Lollipop and later the animation travels as an
 * ActivityOptionsCompat bundle passed to startActivityForResult. On older releases the activity is
 * started plainly, and overridePendingTransition is applied wherever an enter/exit pair exists. A
 * request code of -1 is negative, so Android delivers no result and the launch behaves like
 * startActivity.
 */
package com.galvafen.caltaren.base.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.galvafen.caltaren.base.R;

/**
 * Activity过渡动画
 */

public class ActWrapper {

    /**
     * 普通启动Activity
     * @param startAct    当前Act
     * @param targetAct   目标Act
     * */
    public static void startActivity(@NonNull Activity startAct, Class<? extends Activity> targetAct) {
        // Builds an explicit Intent from the current activity to the target class, then takes the
        // default path with no shared element, so the act_enter_trans/act_exit_trans pair is used.
        startActivity(startAct, new Intent(startAct, targetAct));
    }

    /**
     * 普通启动Activity
     * @param startAct    当前Act
     * @param targetIntent   目标Act
     * */
    public static void startActivity(@NonNull Activity startAct, Intent targetIntent) {
        startActivityForResult(startAct, null, RWrapper.getString(R.string.default_transition_name), targetIntent, -1);
    }

    /**
     * 共享类似头像的元素动画启动Activity
     * @param startAct    当前Act
     * @param targetIntent   目标Act
     * @param sharedElement    动画View
     * */
    public static void startActivity(@NonNull Activity startAct, @Nullable View sharedElement, Intent targetIntent) {
        // The shared element is paired with the default_transition_name string. The target layout
        // needs a view with the same transitionName for the element to move between the two
        // screens.
        startActivityForResult(startAct, sharedElement, RWrapper.getString(R.string.default_transition_name), targetIntent, -1);
    }

    /**
     * 共享类似头像的元素动画启动Activity
     * @param startAct    当前Act
     * @param targetAct   目标Act
     * @param sharedElement    动画View
     * */
    public static void startActivity(@NonNull Activity startAct,@Nullable View sharedElement, Class<? extends Activity> targetAct){
        startActivityForResult(startAct, sharedElement, RWrapper.getString(R.string.default_transition_name), new Intent(startAct, targetAct), -1);
    }

    /**
     * 共享类似头像的元素动画启动Activity
     * @param startAct    当前Act
     * @param targetIntent   目标Act
     * @param sharedElement    动画View
     * @param sharedElementTransitionName 动画的tranisitionName
     * */
    public static void startActivity(@NonNull Activity startAct, @Nullable View sharedElement, String sharedElementTransitionName, Intent targetIntent) {
        startActivityForResult(startAct, sharedElement, sharedElementTransitionName, targetIntent, -1);
    }

    public static void startActivityForResult(@NonNull Activity startAct, Class<? extends Activity> targetAct, int requestCode) {
        startActivityForResult(startAct, new Intent(startAct, targetAct), requestCode);
    }

    public static void startActivityForResult(@NonNull Activity startAct, Intent targetIntent, int requestCode) {
        startActivityForResult(startAct, null, targetIntent, requestCode);
    }

    public static void startActivityForResult(@NonNull Activity startAct, @Nullable View sharedElement, Intent targetIntent, int requestCode) {
        startActivityForResult(startAct, sharedElement, RWrapper.getString(R.string.default_transition_name), targetIntent, requestCode);
    }

    public static void startActivityForResult(@NonNull Activity startAct, @Nullable View sharedElement,
                                              String sharedElementTransition, Intent targetIntent, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat activityOptionsCompat;
            if (sharedElement != null) {
                // The scene transition matches sharedElement in this activity to the view carrying
                // sharedElementTransition in the target activity, and animates it from one
                // position to the other.
                activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(startAct,
                        sharedElement,
                        sharedElementTransition);
            } else {
                // Without a shared element, the whole window uses the enter/exit animation
                // resources instead.
                activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(startAct, R.anim.act_enter_trans, R.anim.act_exit_trans);
            }
            startAct.startActivityForResult(targetIntent, requestCode, activityOptionsCompat.toBundle());
        } else {
            startAct.startActivityForResult(targetIntent, requestCode);
            // overridePendingTransition only affects this launch when it is called right after the
            // start call, so these two lines must stay in this order.
            startAct.overridePendingTransition(R.anim.act_enter_trans, R.anim.act_exit_trans);
        }
    }

    /**
     * 放大渐现动画
     * */
    public static void startActivityScaleAnim(@NonNull Activity startAct, @NonNull View sharedElement, Intent targetIntent) {
        startActivityForResultScaleAnim(startAct, sharedElement, targetIntent, -1);
    }

    public static void startActivityForResultScaleAnim(@NonNull Activity startAct, @NonNull View sharedElement, Intent targetIntent, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//带缩放属性的过渡动画，5.0之后支持
            // The start point is half the view's x and y inside its parent, and the starting
            // rectangle has the view's own size. For example, a 200x80 view at x=300, y=120 scales
            // up from (150, 60) with a 200x80 starting area.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(sharedElement,
                    (int) (sharedElement.getX() / 2),
                    (int) (sharedElement.getY() / 2),
                    sharedElement.getWidth(),
                    sharedElement.getHeight());
            startAct.startActivityForResult(targetIntent, requestCode, activityOptionsCompat.toBundle());
        } else {
            // Below Lollipop no animation is requested, so the system default transition plays.
            startAct.startActivityForResult(targetIntent, requestCode);
        }
    }

    /**
     * 放大位移渐现动画
     * */
    public static void startActivityScaleUpAnim(@NonNull Activity startAct, @NonNull View sharedElement, Bitmap bitmap, Intent targetIntent) {
        startActivityForResultThumbnailScaleUpAnim(startAct, sharedElement, bitmap, targetIntent, -1);
    }

    public static void startActivityForResultThumbnailScaleUpAnim(@NonNull Activity startAct, @NonNull View sharedElement, Bitmap bitmap, Intent targetIntent, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//带位移动画属性的过渡动画，5.0之后支持
            // The bitmap is drawn as a thumbnail at half the view's x and y and grows into the new
            // activity. Unlike the scale variant, no size is passed, so the bitmap's own size is
            // the starting size.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeThumbnailScaleUpAnimation(sharedElement,
                    bitmap,
                    (int) (sharedElement.getX() / 2),
                    (int) (sharedElement.getY() / 2));
            startAct.startActivityForResult(targetIntent, requestCode, activityOptionsCompat.toBundle());
        } else {
            startAct.startActivityForResult(targetIntent, requestCode);
        }
    }

    public static void startActivityCustomAnim(@NonNull Activity startAct, Intent targetIntent, int enterAnimResId, int exitAnimResId) {
        startActivityForResultCustomAnim(startAct, targetIntent, enterAnimResId, exitAnimResId, -1);
    }

    public static void startActivityForResultCustomAnim(@NonNull Activity startAct, Intent targetIntent, int enterAnimResId, int exitAnimResId, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Caller-supplied animation resource ids replace the default
            // act_enter_trans/act_exit_trans pair, with the same pre-Lollipop fallback as the core
            // launcher.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(startAct, enterAnimResId, exitAnimResId);
            startAct.startActivityForResult(targetIntent, requestCode, activityOptionsCompat.toBundle());
        } else {
            startAct.startActivityForResult(targetIntent, requestCode);
            startAct.overridePendingTransition(enterAnimResId, exitAnimResId);
        }
    }
}
