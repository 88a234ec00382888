/*
 * Binds the work card layout. It places the layout's views into the base binding's fields, watches
 * the bottle work LiveData of the current view mode, and rebuilds the header view's parameters
 * from that work's user info. A call to setViewMode or a LiveData update sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Each executeBindings pass takes and clears these bits under the
 * binding's lock before it reads the LiveData value. Only the header view is bound from data; the
 * other mapped views are only handed to the base class.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.galvafen.base.wrapper.RWrapper;
import com.galvafen.maozhua.api.bean.BottleWorkBean;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UnreadMaskView;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.home.bottle.BottleWorkViewMode;

public class FragmentWorkCardBindingImpl extends FragmentWorkCardBinding  {

    /**
     * Views with these ids go into the listed slots of the 13-slot objects array that mapBindings
     * fills; slots 0 to 3 are not in this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.layout_comment_input, 4);
        viewIdMap.put(R.id.ll_header, 5);
        viewIdMap.put(R.id.tv_follow, 6);
        viewIdMap.put(R.id.iv_followed, 7);
        viewIdMap.put(R.id.v_gap, 8);
        viewIdMap.put(R.id.fl_hint, 9);
        viewIdMap.put(R.id.tv_hint, 10);
        viewIdMap.put(R.id.comment_fragment_container, 11);
        viewIdMap.put(R.id.viewUnread, 12);
    }
    /**
     * Every bit is set at construction, so hasPendingBindings reports true until the first
     * executeBindings pass clears the flags.
     */
    public long mDirtyFlags = -1L;
    public FragmentWorkCardBindingImpl(View viewRoot, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, viewRoot, ViewDataBinding.mapBindings(dataBindingComponent, viewRoot, 13, null, viewIdMap));
    }
    private FragmentWorkCardBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        super(dataBindingComponent, viewRoot, (FrameLayout) objects[9], (ImageView) objects[7]
            , bindViewInputInCard(objects[4])
            , (LinearLayoutCompat) objects[2], (TextView) objects[6], (TextView) objects[10]
            , (UserHeaderView) objects[1]
            , (Space) objects[8]
            , (UnreadMaskView) objects[12]
            );
        FragmentContainerView commentContainer = (FragmentContainerView) objects[11];
        LinearLayoutCompat headerLayout = (LinearLayoutCompat) objects[5];
        // Clears the lookup tag that mapBindings used to find this view, so the view's tag is free
        // once the binding is built.
        this.contentLayout.setTag(null);
        // The included background view can be absent, so its binding is made only when slot 3
        // holds a view, and the returned binding is not kept.
        if (objects[3] != null) {
            IncludeBackgroundBinding.bind((View) objects[3]);
        }
        ((ConstraintLayout) objects[0]).setTag(null);
        this.headerView.setTag(null);
        // Links the root view to this binding so later lookups on that view return it;
        // invalidateAll then queues the first full bind.
        setRootTag(viewRoot);
        invalidateAll();
    }

    // Binds the included comment input layout; throws when one of its child views is missing.
    private static ViewInputInCardBinding bindViewInputInCard(Object object) {
        // An absent include gives a null binding, so the cast below is never made on null.
        if (object == null) {
            return null;
        }
        return ViewInputInCardBinding.bind((View) object);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them: bit 0x2 alone is enough, because
                // executeBindings tests the mask 0x3 and reruns the whole header update for either
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 60 is known here; any other id returns false, so the caller can tell
        // the variable is not part of this layout.
        boolean variableSet = true;
        if (60 == variableId) {
            setViewMode((BottleWorkViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewMode(BottleWorkViewMode ViewMode) 
        {
            // Registering the work LiveData at local field 0 routes its changes to onFieldChange
            // case 0 and replaces any listener from a previous view mode.
            updateLiveDataRegistration(0, ViewMode != null ? ViewMode.getBottleLiveData() : null);
        this.viewMode = ViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row fold into one pass.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewMode(object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewMode(Object object, int fieldId) {
        // LiveData updates arrive with field id 0, which marks the work dirty; any other field id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so a change that lands during
            // binding sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserHeaderParams headerParams = null;
        BottleWorkBean bottleWork = null;
        BottleWorkViewMode ViewMode = this.viewMode;

        // Example: after setViewMode the flags are 0x1, and 0x1 & 0x3 is non-zero, so the work is
        // read again; with a null view mode or an empty LiveData, bottleWork stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (ViewMode != null) {
                        // read viewMode.bottleWork.getValue()
                        bottleWork = (BottleWorkBean) ViewMode.getBottleLiveData().getValue();
                    }

                    if (bottleWork != null) {
                        // The header size is the dp_66 dimension in pixels, and the other
                        // arguments are fixed for every card; only the user info comes from the
                        // work.
                        int headerSize = RWrapper.INSTANCE.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_66);
                        UserInfo bottleWorkUserInfo = bottleWork.getUserInfo();
                        headerParams = new UserHeaderParams(null, headerSize, true, true, true, bottleWorkUserInfo, 1);
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no work, headerParams is still null here and is passed on as null.
            this.headerView.setParams(headerParams);
        }
    }
}
