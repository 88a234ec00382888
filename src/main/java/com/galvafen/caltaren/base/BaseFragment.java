/*
 * Base class for the app's fragments that logs every lifecycle step, reports page start and end to
 * statistics, and inflates the layout named by contentViewLayoutId before handing it to initViews.
 * It also turns visibility hints and resumes into three hooks. onFirstUserVisible fires once both
 * onActivityCreated and the first visible hint have happened. onUserVisible fires on later visible
 * hints or on later resumes while visible, and onUserInvisible on later invisible hints or on
 * pauses while visible. The boolean flags below carry that state across callbacks.
 */
package com.galvafen.caltaren.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltaren.wrappers.log.LogRecordWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;

/**
 * ================================================
 * Fragment基类
 * <p>
 * 1、通用属性
 * 2、可见性的回调
 * {@link #onUserVisible()}
 * {@link #onFirstUserVisible()}
 * {@link #onUserInvisible()}
 * 3、fragment生命周期的log
 * 4、埋点统计使用
 * </p>
 * ================================================
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = BaseFragment.class.getSimpleName();
    protected Activity activity;
    protected Context context;

    /**
     * Each first-time flag is used up by its first event, so the hooks fire only on repeats.
     * isPrepared records that one of the two preconditions for onFirstUserVisible has already
     * happened.
     */
    protected boolean isFirstResume = true;
    protected boolean isFirstVisible = true;
    protected boolean isFirstInvisible = true;
    protected boolean isPrepared;
    private boolean isActivityCreated;

    @Override
    public void onAttach(Context context) {
        LogRecordWrapper.getInstance().onFragmentAttach(this);
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 我的tag名默认存上，并保存所属的Activity
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogRecordWrapper.getInstance().onFragmentCreate(this);
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // activity is captured here and later read by isActive.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogRecordWrapper.getInstance().onFragmentActivityCreate(this);
        super.onActivityCreated(savedInstanceState);

        if (!isActivityCreated) {
            isActivityCreated = true;
            initPrepare();
        }

    }

    /**
     * 可见性的回调
     *
     * ps: 第一次可见时走initPrepare，之后走onUserVisible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogRecordWrapper.getInstance().onFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

        // The first visible hint goes to initPrepare instead of onUserVisible. The first invisible
        // hint is dropped, so onUserInvisible fires only after the fragment has had a visible
        // hint.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogRecordWrapper.getInstance().onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    /**
     * 页面不可见的情况回调
     */
    @Override
    public void onPause() {
        LogRecordWrapper.getInstance().onFragmentPause(this);
        super.onPause();
        // A pause reports going invisible only when the hint says visible, so fragments with a
        // false hint stay quiet.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    /**
     * 埋点start
     */
    @Override
    public void onStart() {
        LogRecordWrapper.getInstance().onFragmentStart(this);
        super.onStart();
        StatisticsWrapper.onPageStart(this.getClass().getName());
    }

    /**
     * 埋点end
     */
    @Override
    public void onStop() {
        LogRecordWrapper.getInstance().onFragmentStop(this);
        super.onStop();
        StatisticsWrapper.onPageEnd(this.getClass().getName());
    }

    /**
     * 根据布局id创建view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogRecordWrapper.getInstance().onFragmentCreateView(this);
        // contentViewLayoutId() is read twice here, and a value of 0 falls back to the superclass
        // view.
        return contentViewLayoutId() != 0 ? inflater.inflate(contentViewLayoutId(), container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化view的具体操作
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogRecordWrapper.getInstance().onFragmentViewCreate(this);
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 界面展示后的处理，第一次resume之外，可见时回调onUserVisible
     */
    @Override
    public void onResume() {
        LogRecordWrapper.getInstance().onFragmentResume(this);
        super.onResume();
        // The first resume is skipped, so onUserVisible marks only a return. Later resumes while
        // visible fire it, pairing with onUserInvisible in onPause.
        if (isFirstResume) {
            isFirstResume = false;
        } else if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onDestroy() {
        LogRecordWrapper.getInstance().onFragmentDestory(this);
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        LogRecordWrapper.getInstance().onFragmentDestroyView(this);
        super.onDestroyView();
    }

    /**
     * 保证onActivityCreated和setUserVisibleHint都执行后才回调onFirstUserVisible
     */
    private synchronized void initPrepare() {
        // The first of the two callers only sets the flag, and the second fires
        // onFirstUserVisible. For example, if setUserVisibleHint(true) arrives before
        // onActivityCreated, the hint sets isPrepared and onActivityCreated fires the hook; in the
        // reverse order the hint fires it. synchronized locks the fragment instance so the check
        // and the set cannot interleave.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * XML的布局文件
     */
    protected abstract int contentViewLayoutId();

    /**
     * View的初始化
     */
    protected abstract void initViews(View baseView);

    protected boolean isEnableImmersionBar() {
        return true;
    }

    /**
     * fragment是否还可用
     */
    public boolean isActive() {
        // True only while an activity was captured, that activity is not finishing, and the
        // fragment is added.
        return activity != null && !activity.isFinishing() && isAdded();
    }

    /**
     * 再次可见时回调
     */
    protected void onUserVisible() {}

    /**
     * 首次可见时回调
     */
    protected void onFirstUserVisible() {}

    /**
     * 不可见时回调
     */
    protected void onUserInvisible() {}
}
