// Stand-in for FloatWindow (com.github.yhaolpz, not served), written on plain Android views and
// without the overlay permission: the float view is placed over the content of the resumed
// activity (except the filtered ones) and follows the user from activity to activity; it can be
// dragged, and with move type 3 it slides back to the nearer side edge on release. It is not shown
// outside the app.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Arrays;
import java.util.List;

public class FloatWindow {
    private static FloatWindowImpl instance;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindowImpl get() {
        return instance;
    }

    public static class Builder {
        final Context context;
        View view;
        int x;
        int y;
        float yRatio = -1;
        int moveType;
        int slideLeftMargin;
        int slideRightMargin;
        long moveDuration = 300;
        TimeInterpolator moveInterpolator;
        boolean filterShow = true;
        List<Class<?>> filterActivities;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;
        boolean desktopShow;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        /** screenType 0 is the screen width, 1 the height; y becomes that size times ratio. */
        public Builder setY(int screenType, float ratio) {
            int size = screenType == 0 ? context.getResources().getDisplayMetrics().widthPixels
                    : context.getResources().getDisplayMetrics().heightPixels;
            this.y = (int) (size * ratio);
            return this;
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public Builder setFilter(boolean show, Class<?>... activities) {
            this.filterShow = show;
            this.filterActivities = Arrays.asList(activities);
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public void build() {
            if (instance != null) {
                instance.detach();
            }
            instance = new FloatWindowImpl(this);
            if (permissionListener != null) {
                permissionListener.onSuccess();
            }
        }
    }

    public static class FloatWindowImpl {
        private final Builder b;
        private final FrameLayout container;
        private boolean showing = true;
        private Activity host;

        FloatWindowImpl(Builder builder) {
            b = builder;
            container = new DragContainer(builder.context);
            if (b.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) b.view.getParent()).removeView(b.view);
            }
            container.addView(b.view);
            container.setX(b.x);
            container.setY(b.y);
            ((Application) b.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if (instance == FloatWindowImpl.this) {
                        attach(activity);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activity == host) {
                        detach();
                    }
                }
            });
            attach(ActivityUtils.getTopActivity());
        }

        private boolean allowed(Activity activity) {
            boolean listed = b.filterActivities != null && b.filterActivities.contains(activity.getClass());
            return b.filterActivities == null || listed == b.filterShow;
        }

        void attach(Activity activity) {
            detach();
            if (activity == null || !allowed(activity)) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                host = activity;
                content.addView(container, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.setVisibility(showing ? View.VISIBLE : View.GONE);
            }
        }

        void detach() {
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            host = null;
        }

        public int getX() {
            return (int) container.getX();
        }

        public int getY() {
            return (int) container.getY();
        }

        public void updateX(int x) {
            container.setX(x);
            positionUpdated();
        }

        public void show() {
            showing = true;
            container.setVisibility(View.VISIBLE);
            if (b.viewStateListener != null) {
                b.viewStateListener.onShow();
            }
        }

        public void hide() {
            showing = false;
            container.setVisibility(View.GONE);
            if (b.viewStateListener != null) {
                b.viewStateListener.onHide();
            }
        }

        public boolean isShowing() {
            return showing && host != null;
        }

        private void positionUpdated() {
            if (b.viewStateListener != null) {
                b.viewStateListener.onPositionUpdate(getX(), getY());
            }
        }

        /** Slides to the nearer side edge (move type 3). */
        private void slideToEdge() {
            View parent = (View) container.getParent();
            if (b.moveType != 3 || parent == null) {
                return;
            }
            float start = container.getX();
            float end = start + container.getWidth() / 2f < parent.getWidth() / 2f ? b.slideLeftMargin
                    : parent.getWidth() - container.getWidth() - b.slideRightMargin;
            ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(b.moveDuration);
            if (b.moveInterpolator != null) {
                animator.setInterpolator(b.moveInterpolator);
            }
            animator.addUpdateListener(a -> {
                container.setX((float) a.getAnimatedValue());
                positionUpdated();
            });
            if (b.viewStateListener != null) {
                b.viewStateListener.onMoveAnimStart();
            }
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (b.viewStateListener != null) {
                        b.viewStateListener.onMoveAnimEnd();
                    }
                }
            });
            animator.start();
        }

        /** Lets the float view take clicks and moves it by drags. */
        private class DragContainer extends FrameLayout {
            private final int touchSlop;
            private float downX;
            private float downY;
            private float lastX;
            private float lastY;

            DragContainer(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = lastX = ev.getRawX();
                    downY = lastY = ev.getRawY();
                    return false;
                }
                return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                        && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = lastX = ev.getRawX();
                        downY = lastY = ev.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        setX(getX() + ev.getRawX() - lastX);
                        setY(getY() + ev.getRawY() - lastY);
                        lastX = ev.getRawX();
                        lastY = ev.getRawY();
                        positionUpdated();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        slideToEdge();
                        return true;
                    default:
                        return super.onTouchEvent(ev);
                }
            }
        }
    }
}
