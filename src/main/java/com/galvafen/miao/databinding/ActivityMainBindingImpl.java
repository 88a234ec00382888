/*
 * Binds the main screen's views and keeps one bound value, showFloating, in step with the
 * visibility of the floating manager view. create maps the layout's views into a 21-slot array,
 * builds the binding, clears view tags and calls invalidateAll. From then on, setters raise bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and applies only the work whose bits are set: bit 0x1 marks a showFloating change
 * and 0x4 a full refresh.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import com.galvafen.miao.components.TopInsetView;
import com.galvafen.views.ShapeBgTextView;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvafen.miao.R;
import com.galvafen.miao.components.FloatingManageView;
import com.galvafen.miao.home.MainViewMode;
import com.galvafen.views.ShapeBgFrameLayout;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Maps view resource ids to the array slots that mapBindings fills. Slots 0 and 1 are absent
     * from this table, yet create still reads them from the array, so the slot numbers here must
     * match the indexes create casts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_top, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.cl_upload_progress, 4);
        sViewsWithIds.put(R.id.iv_work_uploading, 5);
        sViewsWithIds.put(R.id.v_upload_progress, 6);
        sViewsWithIds.put(R.id.rv_header, 7);
        sViewsWithIds.put(R.id.iv_filter, 8);
        sViewsWithIds.put(R.id.v_header_cover_left, 9);
        sViewsWithIds.put(R.id.v_header_cover_mid, 10);
        sViewsWithIds.put(R.id.v_header_cover_right, 11);
        sViewsWithIds.put(R.id.ll_right, 12);
        sViewsWithIds.put(R.id.fl_notify, 13);
        sViewsWithIds.put(R.id.tv_notify, 14);
        sViewsWithIds.put(R.id.fl_work_info, 15);
        sViewsWithIds.put(R.id.ll_work_info, 16);
        sViewsWithIds.put(R.id.tv_expose_count, 17);
        sViewsWithIds.put(R.id.tv_comment_count, 18);
        sViewsWithIds.put(R.id.ll_reset_exposure, 19);
        sViewsWithIds.put(R.id.fcv_bottom_view, 20);
    }

    /**
     * Pending-work bits: 0x1 is raised by setShowFloating and 0x4 by invalidateAll. The methods
     * here read and write them only inside synchronized(this).
     */
    public long mDirtyFlags;

    /**
     * Passes every view to the superclass in parameter order. Several parameters share a type
     * (View, LinearLayoutCompat), so callers must keep this order exactly; the compiler cannot
     * catch a swap.
     */
    public ActivityMainBindingImpl(Object bindingComponent, View root, ConstraintLayout clRoot, FloatingManageView floatingManager, FragmentContainerView fcvContent, FrameLayout flContent, ShapeBgFrameLayout flUserInfo, ImageView ivAvatar, AppCompatImageView ivClose, LinearLayoutCompat llNav, LinearLayoutCompat llTestMode, RecyclerView rvMessage, AppCompatTextView tvClose, AppCompatTextView tvPublish, View vHomeSpace, View vMessageChat, View vMessageClose, View vMessageTitle, ConstraintLayout vViewPager, ViewPager2 viewPager) {
        super(bindingComponent, root
            , clRoot, floatingManager, fcvContent, flContent, flUserInfo
            , ivAvatar, ivClose, llNav, llTestMode, rvMessage
            , tvClose, tvPublish, vHomeSpace, vMessageChat, vMessageClose
            , vMessageTitle, vViewPager, viewPager
            );
    }
    @Override
    public final void executeBindings() {
        // Snapshots and clears the flags in one locked step. A setter that runs during this pass
        // re-marks its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showFloating = mShowFloating;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowFloating = false;

        // 0x5 covers a showFloating change (0x1) or a full refresh (0x4). safeUnbox turns a null
        // showFloating into false, so null reaches setVisible as false.
        if ((dirtyFlags & 0x5L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxShowFloating = androidx.databinding.ViewDataBinding.safeUnbox(showFloating);
        }
        // Uses the same mask as the unboxing step, so the view is touched only when the value was
        // actually computed in this pass. Otherwise it keeps its previous state.
        if ((dirtyFlags & 0x5L) != 0) {
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.floatingManager, androidxDatabindingViewDataBindingSafeUnboxShowFloating);
        }
    }

    @Override
    public final void setShowFloating(Boolean showFloating) {
        // Stores the value before raising bit 0x1, so the rebind that follows reads the new value.
        // 36 is the same variable id that setVariable routes here.
        mShowFloating = showFloating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never schedules a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setShowFloating((java.lang.Boolean) variable);
        }
        else if (102 == variableId) {
            MainViewMode vm = (MainViewMode) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ActivityMainBindingImpl create(DataBindingComponent component, View view) {
    // Fills 21 slots, one per numbered view, resolving the id-only views through sViewsWithIds.
    // Each cast below fails with ClassCastException if the layout puts a different view type in
    // that slot.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 21, null,
        ActivityMainBindingImpl.sViewsWithIds);
    ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
    FloatingManageView floatingManageView1 = (FloatingManageView) bindings[1];
    FragmentContainerView fragmentContainer20 = (FragmentContainerView) bindings[20];
    FrameLayout layout13 = (FrameLayout) bindings[13];
    ShapeBgFrameLayout layout15 = (ShapeBgFrameLayout) bindings[15];
    ImageView imageView8 = (ImageView) bindings[8];
    AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
    LinearLayoutCompat layout19 = (LinearLayoutCompat) bindings[19];
    LinearLayoutCompat layout12 = (LinearLayoutCompat) bindings[12];
    LinearLayoutCompat layout16 = (LinearLayoutCompat) bindings[16];
    RecyclerView recyclerView7 = (RecyclerView) bindings[7];
    AppCompatTextView textView18 = (AppCompatTextView) bindings[18];
    AppCompatTextView textView17 = (AppCompatTextView) bindings[17];
    ShapeBgTextView textView14 = (ShapeBgTextView) bindings[14];
    View view9 = (View) bindings[9];
    View view10 = (View) bindings[10];
    View view11 = (View) bindings[11];
    TopInsetView topInsetView2 = (TopInsetView) bindings[2];
    View view6 = (View) bindings[6];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    ViewPager2 pager3 = (ViewPager2) bindings[3];
    ActivityMainBindingImpl impl = new ActivityMainBindingImpl(component, view, layout4, floatingManageView1,
        fragmentContainer20, layout13, layout15, imageView8, imageView5, layout19, layout16, recyclerView7,
        textView18, textView17, view9, view10, view11, view6, rootLayout, pager3);
    // Sets every bit first; invalidateAll then overwrites this with 0x4 and schedules the first
    // bind.
    impl.mDirtyFlags = -1L;
    // Clears the tags used during mapping on the bound views. setRootTag then stores this binding
    // on the root view.
    impl.floatingManager.setTag(null);
    impl.contentLayout.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
