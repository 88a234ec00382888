/*
 * Implements the join-request row binding. The setters store agreed (bit 0x1), application info
 * (0x2) and highlighted (0x4), then request a rebind. invalidateAll sets 0x8. executeBindings
 * takes and clears the bits under the lock and rebinds three independent groups: the avatar and
 * the two texts from the application info, the check icon from agreed, and the ignore button
 * colours from highlighted. Each group runs when its own bit or 0x8 is set, so changing one
 * variable leaves the others' views untouched.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.miao.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

import io.openim.android.sdk.models.GroupApplicationInfo;

public class ItemGroupApplyBindingImpl extends ItemGroupApplyBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 6 is found by id; the other bound views are located through their layout tags.
        sViewsWithIds.put(R.id.ignore, 6);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemGroupApplyBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has seven slots: the root plus six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemGroupApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // extraText takes slot 6, the view found by the id ignore. ignoreButton takes slot 5, a
        // tagged view whose colours the bind writes.
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        this.avatar.setTag(null);
        this.checkIcon.setTag(null);
        this.ignoreButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nicknameText.setTag(null);
        this.reqMsgText.setTag(null);
        setRootTag(root);
        // Queues a full bind, so every group is written once before any variable arrives.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // The ids map to the agreed, application info and highlighted setters; any other id
        // returns false.
        if (4 == variableId) {
            setAgreed((Boolean) variable);
        }
        else if (14 == variableId) {
            setApplicationInfo((GroupApplicationInfo) variable);
        }
        else if (23 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setApplicationInfo(GroupApplicationInfo ApplicationInfo) {
        this.applicationInfo = ApplicationInfo;
        synchronized(this) {
            // Bit 0x2 is tested through mask 0xa together with the full-invalidation bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public final void setAgreed(Boolean Agreed) {
        this.agreed = Agreed;
        synchronized(this) {
            // Bit 0x1 is tested through mask 0x9 to drive checkIcon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setHighlighted(Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            // Bit 0x4 is tested through mask 0xc to recolour the ignore button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock means a setter that runs during the
            // bind queues another pass.
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so that each group in this pass reads each variable once.
        Boolean agreed = this.agreed;
        GroupApplicationInfo applicationInfo = this.applicationInfo;
        Boolean highlighted = this.highlighted;
        // read safeUnbox(agreed)
        boolean agreedBoolean = (dirtyFlags & 0x9L) != 0 ? ViewDataBinding.safeUnbox(agreed) : false;
        // These stay null when the info bits are not set or the info is null, and a null value
        // clears the matching view.
        String applicationInfoGetUserFaceURL = null;
        String applicationInfoGetReqMsg = null;
        String applicationInfoGetNickname = null;
        if ((dirtyFlags & 0xaL) != 0 && applicationInfo != null) {
                applicationInfoGetUserFaceURL = applicationInfo.getUserFaceURL();
                applicationInfoGetReqMsg = applicationInfo.getReqMsg();
                applicationInfoGetNickname = applicationInfo.getNickname();
        }
        int ignoreButtonTint = 0;
        int ignoreButtonTextColor = 0;
        if ((dirtyFlags & 0xcL) != 0) {
            // read safeUnbox(highlighted)
            boolean highlightedBoolean = ViewDataBinding.safeUnbox(highlighted);

            if ((dirtyFlags & 0xcL) != 0) {
                if(highlightedBoolean) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // Tint example: a highlighted value of true gives color_ffd200, while false or
                // null gives color_7c7c7c.
                ignoreButtonTint = highlightedBoolean ? getColorFromResource(ignoreButton, com.galvafen.base.R.color.color_ffd200) : getColorFromResource(ignoreButton, com.galvafen.base.R.color.color_7c7c7c);
                // Text colour example: highlighted gives theme_1, otherwise white.
                ignoreButtonTextColor = getColorFromResource(ignoreButton, highlightedBoolean ? com.galvafen.base.R.color.theme_1 : com.rich.oauth.R.color.white);
        }
        // batch bindings
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs on bit 0x2 or 0x8, so a new application info refreshes the avatar and both
            // texts together.
            AppViewBindingAdapterKt.loadImage(this.avatar, true, applicationInfoGetUserFaceURL, 0);
            TextViewBindingAdapter.setText(this.reqMsgText, applicationInfoGetReqMsg);
            TextViewBindingAdapter.setText(this.nicknameText, applicationInfoGetNickname);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null agreed value unboxes to false, which hides the check icon.
            ViewBindingAdapterKt.setVisible(this.checkIcon, agreedBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // background tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                this.ignoreButton.setBackgroundTintList(Converters.convertColorToColorStateList(ignoreButtonTint));
            }
            // The text colour is set on every API level; only the tint is gated.
            this.ignoreButton.setTextColor(ignoreButtonTextColor);
        }
    }
}
