package com.galvafen.caltaren.views.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.utils.NavigationBarUtil;

import java.util.List;

/**
 * Static helpers for hit testing, the soft keyboard, RecyclerView dividers and BaseQuickAdapter
 * paging.
 */
public class ViewUtils {

    /**
     * TAG
     */
    private static final String TAG = ViewUtils.class.getSimpleName();

    /**
     * 判断X,Y坐标点是否在某视图范围内
     *
     * @param v      View
     * @param pntX   X坐标
     * @param pntY   Y坐标
     * @return true在, false不在
     */
    public static boolean bInViewXY(View v, int pntX, int pntY) {
        boolean bIn = false;

        // A null view, or one that is invisible or gone, always reports false.
        if (v != null && v.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];

            int w = v.getWidth();
            int h = v.getHeight();

            // Both the point and the view use screen coordinates, so pass raw screen positions
            // such as MotionEvent.getRawX. The comparisons are strict, so a point exactly on the
            // left or top edge counts as outside.
            if (left < pntX && top < pntY && pntX < (left + w) && pntY < (top + h)) {
                bIn = true;
            }
        }//end

        return bIn;
    }

    /**
     * 弹出，隐藏输入法
     *
     * @param act    Activity
     * @param isShow 弹出true, 隐藏false
     * @param editText  EditText
     */
    public static void showSoftInput(Activity act, View editText, boolean isShow) {
        // 获取InputMethodManager实例
        InputMethodManager imm = (InputMethodManager)
                act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            if (isShow) {
                // 显示输入法
                if (imm.isActive(editText)) {
                    // Show is requested only when the view is the active input target.
                    // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            } else {
                //隐藏输入法
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
            }
        }//end
    }

    /**
     * 隐式弹出，隐藏输入法
     *
     * @param context    Activity
     * @param isShow 弹出true, 隐藏false
     * @param view  EditText
     */
    public static void showSoftInputImplicitly(Context context, View view, boolean isShow) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_IMPLICIT_ONLY hides only a keyboard that was shown implicitly. A keyboard
            // opened with SHOW_FORCED by showSoftInput stays open.
            if (isShow)
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            else
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 给RecyclerView加上分隔线, 默认在item的bottom下 1dp
     */
    public static void addRecyclerDivideLine(RecyclerView rv) {
        // Default divider is a #eeeeee line, 1dp converted to pixels.
        addRecyclerDivideLine(rv, Color.parseColor("#eeeeee"), DensityUtil.dp2px(1.0F));
    }

    /**
     * width is the divider thickness in pixels. getItemOffsets reserves that space below every
     * item, and onDraw paints it.
     */
    public static void addRecyclerDivideLine(RecyclerView rv, int color, int width) {
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                int left, top, right, bottom;
                Paint paint = new Paint();
                paint.setColor(color);
                // Stops at childCount-1, so the last visible child gets no line, although its
                // bottom space is still reserved. Each line runs from the child's left edge to the
                // parent's right edge.
                for (int i = 0; i < childCount-1; i++) {
                    View childView = parent.getChildAt(i);
                    left = childView.getLeft();
                    top = childView.getBottom();
                    right = parent.getRight();
                    bottom = top + width;
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets bottom space, including the last one.
                outRect.set(0, 0, 0, width);
            }
        });
    }

    /**
     * 当用户存在本地时，使用本地数据
     * <p>
     * 本地使用时调用: {@link #updateLocalDataAdapter}
     * <p>
     * 服务器刷新接口, 请使用 {@link #updateAdapter}
     *
     * @param infoList    数据
     */
    public static <T, K extends BaseViewHolder> void updateLocalDataAdapter(List<T> infoList,
                                                                             @NonNull BaseQuickAdapter<T, K> adapter) {
        updateLocalDataAdapter(infoList, adapter, false);
    }



    /**
     * 当用户存在本地时，使用本地数据
     * <p>
     * 本地使用时调用: {@link #updateLocalDataAdapter}
     * <p>
     * 服务器刷新接口, 请使用 {@link #updateAdapter}
     *
     * @param infoList    数据
     * @param moreEndGone 是否设置"No more data" 在load more的结束点, 默认是false(即显示)
     */
    public static <T, K extends BaseViewHolder> void updateLocalDataAdapter(List<T> infoList,
                                                                            @NonNull BaseQuickAdapter<T, K> adapter, boolean moreEndGone) {
        // Replaces the list and immediately ends load more, since local data has no further pages.
        adapter.setNewData(infoList);
        if (adapter instanceof LoadMoreModule) adapter.getLoadMoreModule().loadMoreEnd(moreEndGone);
    }

    /**
     * 更新Adapter数据
     *
     * @param isRefresh  刷新或添加
     * @param infoList   数据
     * @param adapter    {@link RecyclerView.Adapter}
     * @param noMoreData 没数据了（不对noMoreData做内部判断, 只对infoList判断）
     */
    public static <T, K extends BaseViewHolder> T updateAdapter(boolean isRefresh, List<T> infoList,
                                                                 @NonNull BaseQuickAdapter<T, K> adapter, boolean noMoreData) {
        // moreEndGone and isShowFooter default to false.
        return updateAdapter(isRefresh, infoList, adapter, false, false, noMoreData);
    }

    /**
     * 更新Adapter数据
     *
     * @param isRefresh  刷新或添加
     * @param infoList   数据
     * @param adapter    {@link RecyclerView.Adapter}
     * @param moreEndGone 是否在load more的结束点隐藏"No more data"
     * @param noMoreData 没数据了（不对noMoreData做内部判断, 只对infoList判断）
     */
    public static <T, K extends BaseViewHolder> T updateAdapter(boolean isRefresh, List<T> infoList,
                                                                 @NonNull BaseQuickAdapter<T, K> adapter, boolean moreEndGone, boolean noMoreData) {
        // isShowFooter defaults to false.
        return updateAdapter(isRefresh, infoList, adapter, moreEndGone, false, noMoreData);
    }

    /**
     * 更新Adapter数据
     *
     * @param isRefresh    刷新或添加
     * @param infoList     数据
     * @param adapter      {@link RecyclerView.Adapter}
     * @param noMoreData   没数据了（不对noMoreData做内部判断, 只对infoList判断）
     * @param moreEndGone  是否在load more的结束点隐藏"No more data"
     * @param isShowFooter 是否显示footer
     */
    public static <T, K extends BaseViewHolder> T updateAdapter(boolean isRefresh, List<T> infoList,
                                                                 @NonNull BaseQuickAdapter<T, K> adapter, boolean moreEndGone, boolean isShowFooter, boolean noMoreData) {
        // 2.1 无数据
        T lastInfo = null;
        // A null or empty page always ends load more, and noMoreData is ignored. On refresh the
        // adapter gets that list through setNewData; when loading more, the existing items stay.
        if (infoList == null || infoList.isEmpty()) {
            // 显示footer
            if(isShowFooter){
                // getFooterLayout can be null when no footer was added, hence the check.
                LinearLayout footer = adapter.getFooterLayout();
                if (footer != null) {
                    footer.setVisibility(View.VISIBLE);
                }
            }
            if (adapter instanceof LoadMoreModule) adapter.getLoadMoreModule().loadMoreEnd(moreEndGone);

            // 更新UI
            if (isRefresh) {
                adapter.setNewData(infoList);
            }
        } else {
            // 更新UI
            if (isRefresh) {
                // A refresh replaces the items; otherwise the page is appended after them.
                adapter.setNewData(infoList);
            } else {
                adapter.addData(infoList);
            }
            // 2.2 已加载到全部数据
            if (noMoreData) {
                // 显示footer
                if(isShowFooter){
                    LinearLayout footer = adapter.getFooterLayout();
                    if (footer != null) {
                        footer.setVisibility(View.VISIBLE);
                    }
                }
                if (adapter instanceof LoadMoreModule) adapter.getLoadMoreModule().loadMoreEnd(moreEndGone);
            } else {
                // More pages may follow, so load more stays enabled for the next request.
                if (adapter instanceof LoadMoreModule) adapter.getLoadMoreModule().loadMoreComplete();
            }

            // 取最后一条info
            lastInfo = infoList.get(infoList.size() - 1);
        }//end
        // The last item of this page, or null when the page was null or empty.
        return lastInfo;
    }


    /**
     * When the phone's resolution is 16:9 with "ActionBar" and "StatusBar", the height
     * of "DecorView" isn't the full screen.<br>
     * Calling this method ,it will add the navigation bar height to the view's bottom margin
     * when the navigation bar is showing.
     *
     * @param rootView The root view in one activity.
     */
    public static void matchNavigationBar(View rootView) {
        // Adds to the existing bottom margin, so calling this twice on the same view adds the bar
        // height twice.
        if (rootView != null && rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            if (NavigationBarUtil.isNavigationBarShowing(BaseApp.getInstance())) {
                int navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(BaseApp.getInstance());
                layoutParams.bottomMargin += navigationBarHeight;
                rootView.setLayoutParams(layoutParams);
            }
        }//end
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        Resources resources = context.getResources();
        // Looks up the framework dimen by name. If it is missing, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

}
